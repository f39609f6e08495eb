/*
 * Captures the generic type List<? extends ImageUrl> so that Gson in MembershipDetailsFragment can
 * turn the imageUrls argument into a typed list.
 */
package app.membership.product;

import java.util.List;

import kr.co.sysavan.pinkfongid.membership.data.ImageUrl;
import typeref.GenericTypeHolder;

public final class ImageUrlListToken extends GenericTypeHolder<List<? extends ImageUrl>> {
    public ImageUrlListToken() {
    }
}
