// Stand-in for the Branch deep-link SDK (not served here): an error of a Branch session.
package io.branch.referral;

public class BranchError {
    private final String message;

    public BranchError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
