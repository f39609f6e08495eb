package app.dialog

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Coroutine 사용 방식으로 구현된 다이얼로그 클래스.
 * 일반 콜백 및 버튼 이벤트를 처리할 수 있습니다.
 *
 * @property params [ConfirmDialog] 객체
 * @property useFragment true 이면 [showFragment]로 표시합니다.
 */
class ShowDialogTask(private val params: ConfirmDialog, private val useFragment: Boolean) : suspend (CoroutineScope) -> Any?
{
    /** The block ConfirmDialog.awaitDialog hands to withContext (`new ShowDialogTask(d, true, null)`). */
    constructor(params: ConfirmDialog, useFragment: Boolean, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(params, useFragment)

    override suspend fun invoke(p1: CoroutineScope): Any? = execute()

    suspend fun execute(): Any?
    {
        // 리스너들이 함께 사용하는 상태
        val state = Ref.BooleanRef()

        return suspendCancellableCoroutine<Any?> { cont ->
            val d = params
            val resumer = cont

            val dialog = with(d) {

                // Each button is added only when its text is non-null; the positive listener gets
                // index 0, the negative one 1.
                positiveText?.let {
                    // 부모창의 '확인' 버튼을 클릭할때의 결과를 콜백 받습니다.
                    val listener = DialogClickListener(state, resumer, d, 0)
                    builder
                        .setPositiveButton(positiveText, listener)
                }

                if(negativeText != null)
                {
                    // 부모창의 '취소' 버튼을 클릭할때의 결과를 콜백 받습니다.
                    val listener = DialogClickListener(state, resumer, d, 1)
                    // set Negative button
                    builder.setNegativeButton(negativeText, listener)
                }

                // 다이얼로그가 취소될 때의 결과를 콜백 받습니다.
                val dismissListener = DialogCancelListener(state, resumer, d)
                // Back press or an outside touch goes through this listener, not the button ones.
                builder.setOnCancelListener(dismissListener)

                // AlertDialog 생성
                builder.create()
            }
                .apply {

                    // 코루틴 취소 시, 다이얼로그를 닫습니다.
                    resumer.invokeOnCancellation { dismiss() }

                    // The cancellation hook is registered before the dialog is shown, so any later
                    // cancellation dismisses it.
                    if(useFragment)
                        showFragment(this, d.activity)
                    else show()

                }
        }
    }
}
