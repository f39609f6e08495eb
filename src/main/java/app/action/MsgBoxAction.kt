package app.action

import kr.co.sysavan.SSGameMsgBox

/** GL task: hands a message box result to the game ("inputbox" with the typed text). */
class MsgBoxAction(private val type: String, private val requestCode: Int, private val result: Int, private val text: String?) : () -> Unit {
    override fun invoke() {
        if (type == "inputbox") {
            SSGameMsgBox.onSSGameMsgInputBoxResult(requestCode, result, text ?: "")
        } else {
            SSGameMsgBox.onSSGameMsgBoxResult(requestCode, result)
        }
    }
}
