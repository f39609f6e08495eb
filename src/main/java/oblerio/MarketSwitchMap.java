/*
 * Maps each Market ordinal to a case number (GOOGLE_PLAY 1, AMAZON 2), leaving every other ordinal
 * at 0.
 */
package oblerio;

import kr.co.sysavan.pinkfongid.membership.data.Market;

// Lookup table from Market ordinals to switch case indices.
public abstract class MarketSwitchMap {
  public static final int[] $SwitchMap$kr$co$sysavan$pinkfongid$membership$data$Market;

  static {
    int[] mapping = new int[Market.values().length];
    // Catching NoSuchFieldError lets the table still load when a constant is absent at runtime.
    try {
      mapping[Market.GOOGLE_PLAY.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[Market.AMAZON.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$kr$co$sysavan$pinkfongid$membership$data$Market = mapping;
  }
}
