package popup;

import app.auth.state.PatcherEvent;

/**
 * Implementations return false from show when the popup could not be displayed.
 */
public interface EventPopup {

    /**
     * 이벤트 팝업을 화면에 표시한다.
     * @param event 표시할 이벤트
     * @param onPopupClosed 팝업이 닫힐 때 발생할 `이벤트`
     * @return 팝업을 성공적으로 표시하였으면 `true`, 아니면 `false`
     */
    boolean show(PatcherEvent event, PatcherResultHandler onPopupClosed);

    /**
     * 화면에 표시되어 있는 이벤트 팝업이 있으면 닫는다.
     */
    void dismiss();
}
