/*
 * Routes a scanned string by trying formats in order. A signed JWT's "url" claim is posted as a
 * pcLogin EventBus message. A JSON object with tp 1 or 2 yields a verifyToken login URL. Anything
 * else is handled as a user card or a web link. Each failed stage falls through to the next via
 * caught exceptions, and unrecognised text ends in an invalid-code toast.
 */
package com.alrera.im.push.utils.scan;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSONObject;
import com.alrera.im.push.HTConstant;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.main.details.activity.UserDetailsActivity;
import com.alrera.im.push.event.EventBusMessage;
import com.alrera.im.push.utils.LogUtil;
import com.alrera.im.push.widget.ToastShow;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jws;
import io.jsonwebtoken.Jwts;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ScanUtil {

    public static void JWTParse(Context context, String result) {
        LogUtil.e("JWTParse", "scan result received");
        // Null or empty input is dropped silently, with no toast.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        try {
            String secretKey = Base64.encodeToString("YOUR_JWT_SIGNING_KEY".getBytes(), Base64.DEFAULT);
            // This throws unless result is a JWT that verifies with this key, which sends control
            // to the JSON fallback.
            Jws<Claims> claims = Jwts.parser()
                    .setSigningKey(secretKey)
                    .parseClaimsJws(result);

            Map<String, Object> data = claims.getBody();
            onResultToJs(context, result, data);
        } catch (Exception e) {
            try {
                JSONObject object = JSONObject.parseObject(result);
                // For example, {"tp":1,"tk":"abc"} posts BASE_URL +
                // "/auth/api/verifyToken?token=abc"; a missing or other tp, or unparsable text,
                // goes to scanDeal.
                if (object.getInteger("tp")!=null&&(object.getInteger("tp")==2||object.getInteger("tp")==1)){
                    String token = object.getString("tk");
                    String url = HTConstant.BASE_URL +"/auth/api/verifyToken?token=" + Uri.encode(token);
                    EventBusMessage messageEvent = new EventBusMessage();
                    messageEvent.setType("pcLogin");
                    messageEvent.setData(url);
                    EventBus.getDefault().post(messageEvent);
                }else {
                    scanDeal(context,result);
                }
            }catch (Exception exception){
                scanDeal(context,result);
            }
        }
    }

    public static void scanDeal(Context context,String result){
        // Both words may appear anywhere in the text; the prefix check below then requires the
        // text to start with "userInfo:".
        if (result.contains("userInfo")&&result.contains("userId")){
            // For example, userInfo:{"userId":"7"} splits into head userInfo and the JSON content;
            // with no colon, head is "" and the toast shows.
            String head = result.indexOf(":") < 0 ? "" : result.substring(0,result.indexOf(":"));
            String content = result.substring(result.indexOf(":")+1);
            if (head.equals("userInfo")){
                JSONObject userJson = JSONObject.parseObject(content);
                context.startActivity(new Intent(context, UserDetailsActivity.class)
                        .putExtra("userId",userJson.getString("userId")));
            }else {
                ToastShow.makeText(R.string.code_is_not_invlide);
            }
        }else if(result.contains("http")) {
            Uri uri = Uri.parse(result);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(uri);
            context.startActivity(intent);
        }else {
            ToastShow.makeText(R.string.code_is_not_invlide);
        }
    }

    public static void onResultToJs(Context context,String result,Map<String, Object> data){
        final String requestUrl = (String) data.get("url");
        // A missing or empty "url" claim means the scan is ignored with no feedback.
        if (!TextUtils.isEmpty(requestUrl)) {
            EventBusMessage messageEvent = new EventBusMessage();
            messageEvent.setType("pcLogin");
            messageEvent.setData(requestUrl);
            EventBus.getDefault().post(messageEvent);
        }
    }
}
