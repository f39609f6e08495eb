package app.membership2;

import coroutine.Resumable;

import kr.co.sysavan.pinkfongid.membership.data.request.LoginRequest;
import kr.co.sysavan.pinkfongid.membership.data.request.PurchaseRequest;

/**
 * Login, status, profile and purchase calls suspend via a Resumable; the token and flag accessors
 * return at once.
 */
public interface MembershipApi {
    void logout();

    String getAccessToken();

    Object login(LoginRequest loginRequest, Resumable cont);

    boolean isMember();

    Object fetchStatus(Resumable cont);

    void setMember(boolean value);

    Object fetchProfile(Resumable cont);

    boolean isLoggedIn();

    Object requestPurchase(PurchaseRequest purchaseRequest, Resumable cont);
}
