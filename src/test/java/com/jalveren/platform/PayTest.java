/*
 * Tests the pay path. An order built by order() goes through FYSDK.callSDK, and the test reads
 * three logs: the billing requests under YmnSdk, the adapter's outcome under third_ymn, and
 * TalkingData's calls. IPAYTYPE and price decide which billing function runs, if any, and only a
 * paid order reaches TalkingData's onPay.
 */
package com.jalveren.platform;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalveren.platform.sdk.FYSDK;
import com.renvanex.talkingdata.TalkingDataInterface;
import com.renvanex.ymnsdk.billing.BillingStandIn;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pay through YMN with the billing stand-in, and the TalkingData pay report. */
public class PayTest extends AppTestBase {

    @Before
    public void init() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(TalkingDataInterface.permissions);
        initSDK();
    }

    private static String order(Object price, int payType) {
        JSONObject order = new JSONObject();
        order.put("userId", "u1");
        order.put("itemPrice", price);
        order.put("orderNo", "o1");
        order.put("notifyUrl", "http://notify.example/pay");
        // itemName is sent Base64-encoded; the first test expects billing to receive it decoded
        // back to plain text.
        order.put("itemName", Base64.getEncoder().encodeToString("金币".getBytes(StandardCharsets.UTF_8)));
        order.put("IPAYTYPE", payType);
        return order.toJSONString();
    }

    /** The request the billing stand-in received for the function. */
    private static JSONObject billed(String function) {
        for (String message : logs("YmnSdk")) {
            if (message.startsWith(function + " ")) {
                // Each logged line is the function name, a space, then the request JSON. The JSON
                // starts after function.length() + 1 characters, and the first match wins.
                return JSON.parseObject(message.substring(function.length() + 1));
            }
        }
        return null;
    }

    @Test
    public void alipayOrderAnswersUnpaid() {
        FYSDK.callSDK("pay", order(6.99, 1));
        idle();
        JSONObject request = billed("alipay_pay");
        assertEquals("o1", request.getString("order_id"));
        assertEquals("金币", request.getString("product_name"));
        // 6.99 is billed as "6", so the price reaches billing as whole units with the fraction
        // dropped.
        assertEquals("6", request.getString("product_price"));
        assertEquals("http://notify.example/pay", request.getString("notify_url"));
        assertEquals("u1", request.getString("role_id"));
        // Billing answers unpaid unless told otherwise, so the adapter logs PAYRESULT_FAIL and
        // TalkingData gets no onPay.
        assertTrue(logged("third_ymn", "PAYRESULT_FAIL"));
        assertFalse(logged("TalkingDataAppCpa", "onPay"));
    }

    @Test
    public void payTypeAndPriceChooseTheFunction() {
        // IPAYTYPE 2 selects weixin_pay and 1 selects alipay_pay. Type 3, a null price and a
        // non-numeric price each bill nothing, leaving exactly one _pay call.
        FYSDK.callSDK("pay", order(6, 2));
        assertTrue(billed("weixin_pay") != null);
        assertEquals(null, billed("alipay_pay"));
        FYSDK.callSDK("pay", order(6, 3));
        FYSDK.callSDK("pay", order(null, 1));
        FYSDK.callSDK("pay", order("six", 1));
        assertEquals(null, billed("alipay_pay"));
        assertEquals(1, count("YmnSdk", "_pay "));
    }

    @Test
    public void paidOrderIsReportedToTalkingDataInHundredths() {
        // With isFirst set, the paid order is expected to log TalkingData's init exactly once
        // along with onPay.
        TalkingDataInterface.isFirst = true;
        BillingStandIn.setAnswerPaid(true);
        try {
            FYSDK.callSDK("pay", order(6.99, 2));
        } finally {
            // Reset in finally, so the paid answer cannot reach later tests even if the call
            // throws.
            BillingStandIn.setAnswerPaid(false);
        }
        assertTrue(logged("third_ymn", "PAYRESULT_SUCCESS"));
        assertEquals(1, count("TalkingDataAppCpa", "init appId=jalveren-td-app channelId=jalveren-td-channel"));
        // 6.99 is reported as amount 600, the whole billed price 6 times 100, and IPAYTYPE 2 shows
        // up as payType 微信.
        assertTrue(logged("TalkingDataAppCpa", "onPay userId=u1 orderId=o1 amount=600 currency=CNY payType=微信"));
    }
}
