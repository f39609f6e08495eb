/*
 * On each scroll, logs exposure analytics for the product cards and the difference button inside
 * the outer list's first visible item, then fades the header logo. Positions come from
 * getLocationOnScreen and are compared with the range 0..visibleBottom. Product ids that have been
 * logged are kept in the view model's selectedItems set, so each id is sent once while the set
 * holds it. The button event is sent once per exposureState flag. Event parameters read the
 * sign-in expiry and the cash and purchase-count LiveData values at the moment of logging.
 */
package app.membership.product

import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.weblog.EventLogger
import app.auth.PidAuthManager
import internal.ChoiceFlag
import app.membership.InteractiveProductState
import kr.co.sysavan.ssgamelib.R
import kotlin.math.abs

/**
 * visibleBottom is the top-exclusive limit of the exposure check: a measured y counts as exposed
 * only if it lies in 0..visibleBottom, so points above the screen top (negative y) are rejected
 * too.
 */
class ProductListScrollListener(
    private val viewModel: ProductFragment,
    private val visibleBottom: Double,
    private val container: RecyclerView,
    private val exposureState: ChoiceFlag // 차이점 펼침 보기 버튼 노출 확인 변수
) : RecyclerView.OnScrollListener() {
    // 스크롤 이벤트 감지
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = viewModel.productListView.layoutManager as LinearLayoutManager
        val outerVisibleItem = layoutManager.q(layoutManager.O0()) // 첫 번째로 보이는 아이템
        val innerRecyclerView =
            outerVisibleItem?.findViewById<RecyclerView>(R.id.product_item_list) // 아이템 내부의 리사이클러뷰
        val differenceView =
            outerVisibleItem?.findViewById<TextView>(R.id.product_item_about_differences)
        // Both values are overwritten by each card check and by the button check before they are
        // read, so no value carries over between them.
        var topPosition = 0.0
        var bottomPosition = 0.0
        // 내부 리사이클러뷰 이벤트 전송
        if (layoutManager.O0() == 1) {
            innerRecyclerView?.layoutManager?.let { innerLayoutManager ->
                val screenHeight = visibleBottom

                // 내부 아이템 노출 확인
                for (index in 0 until innerRecyclerView.childCount) {
                    val itemView = innerLayoutManager.q(index)
                    val cardView = itemView?.findViewById<CardView>(R.id.product_item_card)
                    if (cardView != null) {
                        val location = IntArray(2)
                        cardView.getLocationOnScreen(location) // 위치 정보 얻기
                        topPosition = location[1].toDouble()
                        // The reference point is 10% down the card, e.g. top 900 and height 200
                        // give 920, which counts as exposed when visibleBottom is 1000.
                        bottomPosition = topPosition + (cardView.height * 0.1)
                        // 노출 확인
                        if (bottomPosition in 0.0..screenHeight) {
                            // The product is taken from productsLiveData at the same index as the
                            // inner child; a null list or entry gives an empty id, which skips
                            // logging below.
                            val productId =
                                (viewModel.getViewModel().productsLiveData.value as List<*>?)?.get(index)
                                    ?.let { (it as InteractiveProductState).product?.productId
                                    } ?: ""
                            val innAppId =
                                (viewModel.getViewModel().productsLiveData.value as List<*>?)?.get(index)
                                    ?.let { (it as InteractiveProductState).product?.inApp?.id
                                    }
                            val purchaseType =
                                (viewModel.getViewModel().productsLiveData.value as List<*>?)?.get(index)
                                    ?.let { (it as InteractiveProductState).product?.purchaseType } ?: ""
                            // An id is logged only if it is non-empty and not yet in
                            // selectedItems; it is added after logging, so repeated scrolls do not
                            // resend it.
                            if (((viewModel.getViewModel().selectedItems.value as MutableSet<Any?>?)?.contains(productId) != true) && productId.isNotEmpty()) {
                                val param = arrayOf(
                                    "signin" to PidAuthManager.tokenExpiry,
                                    "purchased" to viewModel.getViewModel().cashAmountLiveData.value,
                                    "subscribed" to viewModel.getViewModel().purchaseCountLiveData.value,
                                    "product_id" to productId,
                                    "inapp_id" to innAppId,
                                    "purchase_type" to purchaseType
                                )
                                EventLogger.logEvent(
                                    "exposed_product",
                                    *param
                                )
                                (viewModel.getViewModel().selectedItems.value as MutableSet<Any?>?)?.add(productId)
                            }
                        }
                    }
                }

                // 차이점 펼치기 버튼 이벤트 전송
                differenceView?.let {
                    val location = IntArray(2)
                    innerRecyclerView.getLocationOnScreen(location)
                    // 수직 위치 get
                    val parentLocation = IntArray(2)
                    container.getLocationOnScreen(parentLocation)
                    topPosition = location[1].toDouble()
                    // The point used is half the button's height below the inner list's bottom
                    // edge, e.g. top 300, list height 500 and button height 40 give 820.
                    bottomPosition = topPosition + innerRecyclerView.height + (it.height * 0.5)
                    // 노출 확인
                    if (bottomPosition in 0.0..screenHeight && !exposureState.exposed) {
                        val param = arrayOf(
                            "signin" to PidAuthManager.tokenExpiry,
                            "purchased" to viewModel.getViewModel().cashAmountLiveData.value,
                            "subscribed" to viewModel.getViewModel().purchaseCountLiveData.value,
                            "btn" to "mem_com_pop_ent"
                        )
                        EventLogger.logEvent(
                            "exposed_btn",
                            *param
                        )
                        // Setting the flag blocks any further exposed_btn event for as long as
                        // this flag stays true.
                        exposureState.exposed = true
                    }
                }
            }
        }
        // The logo fades linearly with scroll offset, e.g. an offset of 100 with a header height
        // of 200 gives alpha 0.5, and an offset of 0 restores full opacity.
        viewModel.headerLogo.alpha = 1f - abs(
            recyclerView.computeVerticalScrollOffset()
                .toFloat() / viewModel.headerLayout.height
        )
    }
}
