package purchaseflow;

import kr.co.sysavan.pinkfongid.membership.data.Market;

/**
 * Maps Market ordinals to switch labels: GOOGLE_PLAY is 1 and AMAZON is 2. Every other constant
 * stays 0.
 */
public abstract class MarketOrdinalMap {
  public static final int[] $SwitchMap$kr$co$sysavan$pinkfongid$membership$data$Market;

  static {
    int[] iArr = new int[Market.values().length];
    try {
      iArr[Market.GOOGLE_PLAY.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
      // Constant missing at runtime; leave it unmapped.
    }
    try {
      iArr[Market.AMAZON.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
      // Constant missing at runtime; leave it unmapped.
    }
    $SwitchMap$kr$co$sysavan$pinkfongid$membership$data$Market = iArr;
  }
}
