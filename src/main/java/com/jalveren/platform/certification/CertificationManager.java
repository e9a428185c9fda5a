/*
 * Shows a dialog asking for a name and ID number and checks them locally: the name must not be
 * empty and the age from IdNOToAgeUtil must not be negative. It then POSTs them, with the uid from
 * the login answer, under tag certification. The dialog closes and the listener gets the age only
 * when both the HTTP call and the server's own code are 0. Otherwise a toast appears and the
 * dialog stays open for another try.
 */
package com.jalveren.platform.certification;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalveren.platform.R;
import com.jalveren.platform.config.UrlConfig;
import com.jalveren.platform.util.HttpUtil;

/**
 * Real-name certification: a dialog asks for the name and ID number and sends them to the server.
 */
public class CertificationManager {

    public interface CertificationListener {
        void certificationSuccess(int age);
    }

    /**
     * @param loginData the server's login answer, whose data.uid is certified
     */
    public static void certification(final Activity activity, String loginData, final CertificationListener listener) {
        // The uid is read once, before the dialog is built, and is sent with every submit.
        final String uid = JSON.parseObject(loginData).getJSONObject("data").getString("uid");
        final Dialog dialog = new Dialog(activity);
        dialog.setTitle(R.string.certification_title);
        // Back presses and outside taps do not close the dialog. Only closeBtn or a successful
        // certification dismisses it, and closeBtn calls no listener.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.activity_fycertification);
        final EditText nameEt = (EditText) dialog.findViewById(R.id.nameEt);
        final EditText sfzEt = (EditText) dialog.findViewById(R.id.sfzEt);
        dialog.findViewById(R.id.closeBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.certBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameEt.getText().toString().trim();
                String idCard = sfzEt.getText().toString().trim();
                // The age is worked out before the name check but used only after both checks
                // pass. A malformed number gives -1, which the check below rejects.
                final int age = IdNOToAgeUtil.IdNOToAge(idCard);
                if (name.isEmpty()) {
                    Toast.makeText(activity, R.string.certification_name_notice, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (age < 0) {
                    Toast.makeText(activity, R.string.certification_idcard_notice, Toast.LENGTH_SHORT).show();
                    return;
                }
                JSONObject body = new JSONObject();
                body.put("tag", "certification");
                body.put("uid", uid);
                body.put("realname", name);
                body.put("idcard", idCard);
                HttpUtil.post(UrlConfig.getBaseConfigUrl(activity), body.toJSONString(), new HttpUtil.Callback() {
                    @Override
                    public void onResult(int code, String data) {
                        // The server's JSON body has its own code field, so an HTTP 200 with a
                        // nonzero code still counts as failure.
                        if (code == 0 && JSON.parseObject(data).getIntValue("code") == 0) {
                            dialog.dismiss();
                            listener.certificationSuccess(age);
                        } else {
                            Toast.makeText(activity, R.string.certification_notice, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        dialog.show();
    }
}
