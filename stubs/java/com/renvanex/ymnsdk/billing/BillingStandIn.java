// Stand-in for the YMN billing plug-ins (alipay_pay, weixin_pay), which this project does not carry:
// no payment is made and every order answers unpaid (201); only a test's own call may make it answer paid (200).
package com.renvanex.ymnsdk.billing;

import com.renvanex.ymnsdk.feature.YmnPluginWrapper;
import com.renvanex.ymnsdk.feature.protocol.YFunction;
import com.renvanex.ymnsdk.feature.protocol.YPlugin;
import com.renvanex.ymnsdk.util.Logger;

@YPlugin(entrance = YPlugin.Entrance.ACTIVITY, strategy = YPlugin.Policy.FORCE)
public class BillingStandIn extends YmnPluginWrapper {
    private static boolean answerPaid;

    /** For tests only. */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    @YFunction(name = "alipay_pay")
    public void alipayPay(String order) {
        pay("alipay_pay", order);
    }

    @YFunction(name = "weixin_pay")
    public void weixinPay(String order) {
        pay("weixin_pay", order);
    }

    private void pay(String function, String order) {
        Logger.e(function + " " + order);
        sendResult(answerPaid ? 200 : 201, answerPaid ? "paid" : "unpaid");
    }

    @Override
    public String getPluginId() {
        return "0";
    }

    @Override
    public String getPluginName() {
        return "billing";
    }

    @Override
    public int getPluginVersion() {
        return 1;
    }

    @Override
    public String getSdkVersion() {
        return "1.0";
    }
}
