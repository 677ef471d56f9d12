// Stand-in for the Branch deep-link SDK's BranchError (the SDK is not served by any registry).
package io.branch.referral;

/** An error of a Branch session. */
public class BranchError {
    private final String message;

    public BranchError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
