package app.action

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.widget.EditText
import kotlinx.coroutines.CoroutineScope

import kr.co.sysavan.SSGameMsgBox
import kr.co.sysavan.sscore.AppContextHolder
import kr.co.sysavan.sscore.ActivityTracker
import kr.co.sysavan.ssgamelib.R

/**
 * Shows the game message box on the current activity, with one button per entry of
 * [SSGameMsgBox.arrBtns] (one to three buttons).
 *
 * @param title dialog title.
 * @param message dialog message.
 * @param inputbox `"inputbox"` to show an input field, anything else for a plain alert.
 * @param resultCode code handed to the button and cancel listeners.
 */
fun showMessageBox(title: String, message: String, inputbox: String, resultCode: Int) {
    val activity = ActivityTracker.currentActivity()
    val builder = AlertDialog.Builder(activity)
        .setTitle(title)
        .setMessage(message)

    var userInput: EditText? = null
    // Only the exact string "inputbox" adds the input field; otherwise userInput stays null for
    // every listener.
    if (inputbox == "inputbox") {
        val inflater = AppContextHolder.sharedApplication
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptsView = inflater.inflate(R.layout.msginputbox, null)
        builder.setView(promptsView)
        userInput = promptsView.findViewById(R.id.editTextDialogUserInput) as EditText
    }

    builder.setOnCancelListener(OverlayDialog(inputbox, resultCode, userInput))

    // With zero or more than three entries no button is added, so only cancelling closes the
    // dialog.
    when (SSGameMsgBox.arrBtns.size) {
        1 -> builder.setPositiveButton(
            SSGameMsgBox.arrBtns[0],
            MessageBoxButtonListener(inputbox, resultCode, userInput, 0),
        )
        2 -> {
            // One listener serves every button; its last argument is the result the negative button
            // reports (the button count minus one), so here the second button reports 1.
            val listener = MessageBoxButtonListener(inputbox, resultCode, userInput, 1)
            builder.setPositiveButton(SSGameMsgBox.arrBtns[0], listener)
            builder.setNegativeButton(SSGameMsgBox.arrBtns[1], listener)
        }
        3 -> {
            val listener = MessageBoxButtonListener(inputbox, resultCode, userInput, 2)
            builder.setPositiveButton(SSGameMsgBox.arrBtns[0], listener)
            builder.setNeutralButton(SSGameMsgBox.arrBtns[1], listener)
            builder.setNegativeButton(SSGameMsgBox.arrBtns[2], listener)
        }
    }

    builder.show()
}

/** [showMessageBox] as the coroutine block SSGameMsgBox launches on the activity's scope. */
class MessageBoxDialog(
    private val title: String,
    private val message: String,
    private val inputbox: String,
    private val resultCode: Int,
    completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = showMessageBox(title, message, inputbox, resultCode)
}

/** The typed text of the input box ("" without one). */
private fun inputText(userInput: EditText?): String = userInput?.text?.toString() ?: ""

/** Reports a dismissed box (back or outside touch) to the game with result -1. */
class OverlayDialog(private val type: String, private val requestCode: Int, private val userInput: EditText?) :
    DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        SSGameMsgBox.msgBoxMessageInternal(type, requestCode, -1, inputText(userInput))
    }
}

/** Reports the button pressed: positive 0, neutral 1, negative [negativeResult]. */
class MessageBoxButtonListener(
    private val type: String,
    private val requestCode: Int,
    private val userInput: EditText?,
    private val negativeResult: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val result = when (which) {
            DialogInterface.BUTTON_POSITIVE -> 0
            DialogInterface.BUTTON_NEUTRAL -> 1
            else -> negativeResult
        }
        SSGameMsgBox.msgBoxMessageInternal(type, requestCode, result, inputText(userInput))
    }
}
