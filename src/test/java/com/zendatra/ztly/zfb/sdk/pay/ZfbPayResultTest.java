/*
 * Checks that ZfbPay.resultText maps resultStatus 9000 to the payment-succeeded text, 8000 to the
 * result-being-confirmed text and 4000 to the payment-failed text.
 */
package com.zendatra.ztly.zfb.sdk.pay;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ZfbPayResultTest {
    @Test
    public void resultStatusGivesPaidPendingOrFailed() {
        assertEquals("支付成功", ZfbPay.resultText("resultStatus={9000};memo={};result={}"));
        assertEquals("支付结果确认中", ZfbPay.resultText("resultStatus={8000};memo={};result={}"));
        assertEquals("支付失败", ZfbPay.resultText("resultStatus={4000};memo={};result={}"));
    }
}
