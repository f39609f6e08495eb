package app.action

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.EditText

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
    val activity = ActivityTracker.currentActivity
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
            // One listener serves every button; its last argument is the button count minus one,
            // so both buttons here pass 1.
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
