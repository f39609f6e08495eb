/*
 * Shows a small arithmetic dialog: onCreate inflates the layout, binds the operand and result
 * views, fills them with random operands, and wires click listeners to each option view and to the
 * close button. The lateinit view fields and the lazy optionViews only work after setContentView,
 * so the order of steps in onCreate matters. Every cancel listener is wrapped in
 * DialogCancelListener, including the null one set from init, and dismiss releases the button
 * sound.
 */
package app.bravarel

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import dialogs.showOnActivity
import androidx.appcompat.app.AppCompatDialog
import kr.co.sysavan.ssgamelib.R
import listeners.CloseClickListener
import listeners.NumberClickListener
import java.util.Random

class BravaRelDialog(_context: Activity, @JvmField val onConfirm: (() -> Unit)?,
                     @JvmField val onDeny: (() -> Unit)?) :
    AppCompatDialog(_context, 0) {

    private val hostContext: Context = _context
    /**
     * MediaPlayer.create returns null when the sound cannot be loaded, which is why dismiss calls
     * release through a safe call.
     */
    private val buttonSound = MediaPlayer.create(context, R.raw.button)

    lateinit var rootLayout: LinearLayout
    lateinit var leftOpText: TextView
    lateinit var rightOpText: TextView
    private lateinit var resultText: TextView
    private val random = Random()
    @JvmField
    val optionViews = lazy(LazyPopupValue(this, 1))

    @JvmField
    val animator = lazy(LazyPopupValue(this, 0))

    init {
        // This call goes through the override below, so a DialogCancelListener wrapper is
        // installed even when no caller ever sets a listener.
        setOnCancelListener(null)
    }

    /**
     * Reading animator.value here creates the animator if it was never used. Listeners are cleared
     * before the dialog goes away, and the button sound is released.
     */
    override fun dismiss() {
        (animator.value as ObjectAnimator).removeAllListeners()
        buttonSound?.release()
        super.dismiss()
    }

    fun randomizeOperands() {
        // left is 1..8 and right is 0..(8 - left), so the sum never exceeds 8; for left = 3,
        // nextInt(6) gives right in 0..5, and left = 8 forces right = 0.
        val left = random.nextInt(8) + 1
        val right = random.nextInt(9 - left)

        leftOpText.text = left.toString()
        rightOpText.text = right.toString()
        resultText.text = "?"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        delegate.requestWindowFeature(Window.FEATURE_NO_TITLE)

        setContentView(R.layout.dialog_bravarel)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Each !! throws if dialog_bravarel lacks that id. The lateinit fields are set only here,
        // so randomizeOperands must not run before onCreate.
        rootLayout = findViewById<LinearLayout>(R.id.root)!!
        leftOpText = findViewById<TextView>(R.id.operand_left)!!
        rightOpText = findViewById<TextView>(R.id.operand_right)!!
        resultText = findViewById<TextView>(R.id.result)!!

        randomizeOperands()

        // Must follow setContentView, because this is the class's first read of optionViews.value,
        // which creates the lazy option list.
        bindOptions(this)

        val close = findViewById<ImageView>(R.id.close)!!
        val rootView = close.parent as View
        // Posted rather than run inline, so IncreaseTouchRunnable runs later on the UI thread
        // instead of inside onCreate.
        rootView.post(IncreaseTouchRunnable(close, rootView, 15, 0))

        close.setOnClickListener(CloseClickListener(3, this))
        setCanceledOnTouchOutside(false)
    }

    companion object {
        @JvmField
        val INITIAL_VALUE = 0

        @JvmStatic
        fun bindOptions(dialog: BravaRelDialog) {
            (dialog.optionViews.value as List<*>).forEachIndexed { index, item ->
                val view = item as TextView
                view.setOnClickListener(NumberClickListener(index, 1, dialog))
                view.isSoundEffectsEnabled = false
            }
        }
    }

    override fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
        // A null listener is wrapped too, so the dialog always holds a non-null cancel listener.
        super.setOnCancelListener(DialogCancelListener(this, listener))
    }

    override fun show() {
        showOnActivity(this, hostContext as? Activity) {
            super.show()
        }
    }
}
