package app.membership2;

import coroutine.Resumable;

import java.util.List;

import kr.co.sysavan.pinkfongid.membership.data.param.PurchaseParams;

/**
 * Calls taking a Resumable return Object so they can suspend and resume through cont.
 */
public interface MembershipRepository {
    Object purchase(PurchaseParams param, Resumable cont);

    Object refresh(Resumable cont);

    List getProducts();

    void clearCache();

    Object fetchMembership(Resumable cont);
}
