/*
 * Holds the server's result code and return URL in public mutable fields, with matching getters
 * and setters so callers can use either.
 */
package app.payment.result;

/**
 * 服务器返回的结果Bean（结果码与跳转地址）
 */
public class PaymentCallbackResult {
    public String resultCode;
    public String returnUrl;

    public String getResultCode() {
        return resultCode;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }
}
