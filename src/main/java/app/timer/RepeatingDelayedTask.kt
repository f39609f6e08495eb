package app.timer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * [action]을 [initialDelay] 이후부터 [period] 간격마다 실행합니다.
 * 코루틴에서 실행할 수 있습니다.
 */
class RepeatingDelayedTask(
    private val initialDelay: Long,
    private val period: Long,
    private val action: suspend () -> Unit
)
{
    suspend fun execute(scope: CoroutineScope)
    {
        delay(initialDelay)
        // A zero or negative period runs the action once after the initial delay and returns
        // without looping.
        if(period <= 0)
        {
            // 시간 간격이 0 이하이면 한 번만 실행합니다.
            action.invoke()
            return
        }

        while(true)
        {
            // A scope with no Job yields null here, which does not end the loop.
            val active = scope.coroutineContext[Job]?.isActive
            if(active == false)
            {
                // 코루틴의 Job이 활성 상태가 아니면 태스크를 종료합니다.
                return
            }

            action.invoke()
            delay(period)
        }
    }
}
