package app.localpush;

// 로깅 상태 변경과 초기화를 전달받는 리스너
public interface AutoLogListener {
    /**
     * Both flags arrive together in one call. onReset takes no arguments.
     */
    void onLoggingChanged(boolean logging, boolean value);

    void onReset();
}
