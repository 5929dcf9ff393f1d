/*
 * Turns a result code, given as a string, into readable text taken from the app's string
 * resources, and can show that text as a toast. getErrorCodeMsg is one large String switch in
 * which each case looks up one resource through HTApp.getContext(). It returns an empty string
 * when no case matches. getByCode calls it and uses that empty result to fall back to a generic
 * network request error message. The class keeps no state, so calls can come in any order, and
 * each call reads the resources again.
 */
package com.alrera.im.client.net.consts;

import android.text.TextUtils;

import com.alrera.im.push.HTApp;
import com.alrera.im.push.R;
import com.alrera.im.push.widget.ToastShow;

/**
 * Both members are static and the class has no fields, so there is nothing to create or set up
 * before calling it. Adding a code means adding a case in getErrorCodeMsg and a matching string
 * resource. Java rejects a switch with two equal case labels at compile time, so a code listed
 * twice fails the build rather than shadowing the earlier entry.
 */
public class ErrorCode {

    /**
     * 根据code获取code附件的错误信息
     */
    public static String getErrorCodeMsg(String code) {
        // The empty string is the "no match" signal that getByCode checks. Any path that leaves it
        // unchanged, including every unknown code, returns "" and never null.
        String errorMsg = "";
        // A switch on a String compares the whole value with equals, so it is case-sensitive and
        // does not trim. For example, "40510003" matches, while " 40510003", "040510003" and
        // "40510003 " all fall through to the empty result. Callers holding an int must convert it
        // first: String.valueOf(40510003) gives "40510003" and matches. A null code makes this
        // switch throw NullPointerException before any case is tested.
        switch (code) {
            // 1000XX
            case "100000":
                // Every case follows the same pattern: fetch the text for one resource id through
                // the context that HTApp.getContext() returns at call time. The text therefore
                // follows that context's current resource configuration, such as the device
                // language, and is never cached here.
                errorMsg = HTApp.getContext().getString(R.string.code_100000);
                // Every case ends in break. Dropping one would let control fall into the next
                // case, which would overwrite errorMsg with that case's text, so a code would
                // silently show its neighbour's message.
                break;
            case "100001":
                errorMsg = HTApp.getContext().getString(R.string.code_100001);
                break;
            case "100002":
                errorMsg = HTApp.getContext().getString(R.string.code_100002);
                break;
            case "100003":
                errorMsg = HTApp.getContext().getString(R.string.code_100003);
                break;
            case "100004":
                errorMsg = HTApp.getContext().getString(R.string.code_100004);
                break;
            case "100005":
                errorMsg = HTApp.getContext().getString(R.string.code_100005);
                break;
            case "100006":
                errorMsg = HTApp.getContext().getString(R.string.code_100006);
                break;
            case "100007":
                errorMsg = HTApp.getContext().getString(R.string.code_100007);
                break;
            case "100008":
                errorMsg = HTApp.getContext().getString(R.string.code_100008);
                break;
            case "100009":
                errorMsg = HTApp.getContext().getString(R.string.code_100009);
                break;
            case "100010":
                errorMsg = HTApp.getContext().getString(R.string.code_100010);
                break;
            case "100011":
                errorMsg = HTApp.getContext().getString(R.string.code_100011);
                break;
            case "100012":
                errorMsg = HTApp.getContext().getString(R.string.code_100012);
                break;
            case "100013":
                errorMsg = HTApp.getContext().getString(R.string.code_100013);
                break;
            case "100014":
                errorMsg = HTApp.getContext().getString(R.string.code_100014);
                break;
            case "100015":
                errorMsg = HTApp.getContext().getString(R.string.code_100015);
                break;
            case "100016":
                errorMsg = HTApp.getContext().getString(R.string.code_100016);
                break;
            case "100017":
                errorMsg = HTApp.getContext().getString(R.string.code_100017);
                break;
            case "100018":
                errorMsg = HTApp.getContext().getString(R.string.code_100018);
                break;
            case "100019":
                errorMsg = HTApp.getContext().getString(R.string.code_100019);
                break;
            case "100020":
                errorMsg = HTApp.getContext().getString(R.string.code_100020);
                break;
            case "100021":
                errorMsg = HTApp.getContext().getString(R.string.code_100021);
                break;
            case "100022":
                errorMsg = HTApp.getContext().getString(R.string.code_100022);
                break;
            case "100023":
                errorMsg = HTApp.getContext().getString(R.string.code_100023);
                break;
            case "100024":
                errorMsg = HTApp.getContext().getString(R.string.code_100024);
                break;
            case "100025":
                errorMsg = HTApp.getContext().getString(R.string.code_100025);
                break;
            case "100026":
                errorMsg = HTApp.getContext().getString(R.string.code_100026);
                break;
            case "100027":
                errorMsg = HTApp.getContext().getString(R.string.code_100027);
                break;
            case "100028":
                errorMsg = HTApp.getContext().getString(R.string.code_100028);
                break;
            case "100029":
                errorMsg = HTApp.getContext().getString(R.string.code_100029);
                break;
            case "100030":
                errorMsg = HTApp.getContext().getString(R.string.code_100030);
                break;
            case "100031":
                errorMsg = HTApp.getContext().getString(R.string.code_100031);
                break;
            case "100032":
                errorMsg = HTApp.getContext().getString(R.string.code_100032);
                break;
            case "100033":
                errorMsg = HTApp.getContext().getString(R.string.code_100033);
                break;
            case "100034":
                errorMsg = HTApp.getContext().getString(R.string.code_100034);
                break;
            case "100035":
                errorMsg = HTApp.getContext().getString(R.string.code_100035);
                break;
            case "100036":
                errorMsg = HTApp.getContext().getString(R.string.code_100036);
                break;
            case "100037":
                errorMsg = HTApp.getContext().getString(R.string.code_100037);
                break;
            case "100038":
                errorMsg = HTApp.getContext().getString(R.string.code_100038);
                break;
            case "100039":
                errorMsg = HTApp.getContext().getString(R.string.code_100039);
                break;
            case "100040":
                errorMsg = HTApp.getContext().getString(R.string.code_100040);
                break;
            case "100041":
                errorMsg = HTApp.getContext().getString(R.string.code_100041);
                break;
            case "100042":
                errorMsg = HTApp.getContext().getString(R.string.code_100042);
                break;
            case "100043":
                errorMsg = HTApp.getContext().getString(R.string.code_100043);
                break;
            case "100044":
                errorMsg = HTApp.getContext().getString(R.string.code_100044);
                break;
            case "100045":
                errorMsg = HTApp.getContext().getString(R.string.code_100045);
                break;
            case "100046":
                errorMsg = HTApp.getContext().getString(R.string.code_100046);
                break;
            case "100047":
                errorMsg = HTApp.getContext().getString(R.string.code_100047);
                break;
            case "100048":
                errorMsg = HTApp.getContext().getString(R.string.code_100048);
                break;
            case "100049":
                errorMsg = HTApp.getContext().getString(R.string.code_100049);
                break;
            case "100050":
                errorMsg = HTApp.getContext().getString(R.string.code_100050);
                break;
            case "100051":
                errorMsg = HTApp.getContext().getString(R.string.code_100051);
                break;
            case "100052":
                errorMsg = HTApp.getContext().getString(R.string.code_100052);
                break;
            case "100053":
                errorMsg = HTApp.getContext().getString(R.string.code_100053);
                break;
            case "100054":
                errorMsg = HTApp.getContext().getString(R.string.code_100054);
                break;
            case "100055":
                errorMsg = HTApp.getContext().getString(R.string.code_100055);
                break;
            case "100056":
                errorMsg = HTApp.getContext().getString(R.string.code_100056);
                break;
            case "100057":
                errorMsg = HTApp.getContext().getString(R.string.code_100057);
                break;
            case "100058":
                errorMsg = HTApp.getContext().getString(R.string.code_100058);
                break;
            case "100059":
                errorMsg = HTApp.getContext().getString(R.string.code_100059);
                break;
            case "100060":
                errorMsg = HTApp.getContext().getString(R.string.code_100060);
                break;
            case "100061":
                errorMsg = HTApp.getContext().getString(R.string.code_100061);
                break;
            case "100062":
                errorMsg = HTApp.getContext().getString(R.string.code_100062);
                break;
            case "100063":
                errorMsg = HTApp.getContext().getString(R.string.code_100063);
                break;
            case "100064":
                errorMsg = HTApp.getContext().getString(R.string.code_100064);
                break;
            case "100065":
                errorMsg = HTApp.getContext().getString(R.string.code_100065);
                break;
            case "100066":
                errorMsg = HTApp.getContext().getString(R.string.code_100066);
                break;
            case "100067":
                errorMsg = HTApp.getContext().getString(R.string.code_100067);
                break;
            case "100068":
                errorMsg = HTApp.getContext().getString(R.string.code_100068);
                break;
            case "100069":
                errorMsg = HTApp.getContext().getString(R.string.code_100069);
                break;
            case "100070":
                errorMsg = HTApp.getContext().getString(R.string.code_100070);
                break;
            case "100071":
                errorMsg = HTApp.getContext().getString(R.string.code_100071);
                break;
            case "100072":
                errorMsg = HTApp.getContext().getString(R.string.code_100072);
                break;
            case "100073":
                errorMsg = HTApp.getContext().getString(R.string.code_100073);
                break;
            case "100074":
                errorMsg = HTApp.getContext().getString(R.string.code_100074);
                break;
            case "100075":
                errorMsg = HTApp.getContext().getString(R.string.code_100075);
                break;
            case "100076":
                errorMsg = HTApp.getContext().getString(R.string.code_100076);
                // The last case of this group. Codes in this group are all six characters long,
                // and matching is on the exact string, so the group comment above is only a
                // reading aid and the switch does not use it.
                break;
            // 2000XX
            case "2000001":
                // Labels in this group are seven or eight characters long. Because the comparison
                // is on text, the length of the code string must equal the label exactly; no
                // numeric range or prefix matching takes place.
                errorMsg = HTApp.getContext().getString(R.string.code_2000001);
                break;
            case "2000002":
                errorMsg = HTApp.getContext().getString(R.string.code_2000002);
                break;
            case "2000003":
                errorMsg = HTApp.getContext().getString(R.string.code_2000003);
                break;
            case "2000004":
                errorMsg = HTApp.getContext().getString(R.string.code_2000004);
                break;
            case "2000005":
                errorMsg = HTApp.getContext().getString(R.string.code_2000005);
                break;
            case "2000006":
                errorMsg = HTApp.getContext().getString(R.string.code_2000006);
                break;
            case "2000007":
                errorMsg = HTApp.getContext().getString(R.string.code_2000007);
                break;
            case "2000008":
                errorMsg = HTApp.getContext().getString(R.string.code_2000008);
                break;
            case "2000009":
                errorMsg = HTApp.getContext().getString(R.string.code_2000009);
                break;
            // The switch picks a case by full string equality, not by prefix. "20000010" and
            // "2000001" are separate labels, and the shorter one does not catch the longer.
            case "20000010":
                errorMsg = HTApp.getContext().getString(R.string.code_20000010);
                break;
            case "20000011":
                errorMsg = HTApp.getContext().getString(R.string.code_20000011);
                break;
            case "20000012":
                errorMsg = HTApp.getContext().getString(R.string.code_20000012);
                break;
            case "20000013":
                errorMsg = HTApp.getContext().getString(R.string.code_20000013);
                break;
            case "20000014":
                errorMsg = HTApp.getContext().getString(R.string.code_20000014);
                break;
            case "20000020":
                errorMsg = HTApp.getContext().getString(R.string.code_20000020);
                break;
            case "20000021":
                errorMsg = HTApp.getContext().getString(R.string.code_20000021);
                break;
            case "20000022":
                errorMsg = HTApp.getContext().getString(R.string.code_20000022);
                break;
            case "20000023":
                errorMsg = HTApp.getContext().getString(R.string.code_20000023);
                break;
            case "20000024":
                errorMsg = HTApp.getContext().getString(R.string.code_20000024);
                break;
            case "20000025":
                errorMsg = HTApp.getContext().getString(R.string.code_20000025);
                break;
            case "20000026":
                errorMsg = HTApp.getContext().getString(R.string.code_20000026);
                break;
            case "20000027":
                errorMsg = HTApp.getContext().getString(R.string.code_20000027);
                break;
            case "20000028":
                errorMsg = HTApp.getContext().getString(R.string.code_20000028);
                break;
            case "20000029":
                errorMsg = HTApp.getContext().getString(R.string.code_20000029);
                break;
            case "20000030":
                errorMsg = HTApp.getContext().getString(R.string.code_20000030);
                break;
            // 3000XX
            case "3000001":
                // These cases follow the same lookup-and-break pattern. A code here resolves only
                // when the caller passes the exact digits shown in the label.
                errorMsg = HTApp.getContext().getString(R.string.code_3000001);
                break;
            case "3000002":
                errorMsg = HTApp.getContext().getString(R.string.code_3000002);
                break;
            case "3000003":
                errorMsg = HTApp.getContext().getString(R.string.code_3000003);
                break;
            case "3000004":
                errorMsg = HTApp.getContext().getString(R.string.code_3000004);
                break;
            case "3000005":
                errorMsg = HTApp.getContext().getString(R.string.code_3000005);
                break;
            case "3000006":
                errorMsg = HTApp.getContext().getString(R.string.code_3000006);
                break;
            case "3000007":
                errorMsg = HTApp.getContext().getString(R.string.code_3000007);
                break;
            case "3000008":
                errorMsg = HTApp.getContext().getString(R.string.code_3000008);
                break;
            case "3000009":
                errorMsg = HTApp.getContext().getString(R.string.code_3000009);
                break;
            case "3000010":
                errorMsg = HTApp.getContext().getString(R.string.code_3000010);
                break;
            // The label and the resource name both carry the same digits, so a maintainer who
            // renames one must rename the other. Otherwise the R constant no longer exists and the
            // build fails.
            case "30000011":
                errorMsg = HTApp.getContext().getString(R.string.code_30000011);
                break;
            case "3000012":
                errorMsg = HTApp.getContext().getString(R.string.code_3000012);
                break;
            case "3000013":
                errorMsg = HTApp.getContext().getString(R.string.code_3000013);
                break;
            case "3000014":
                errorMsg = HTApp.getContext().getString(R.string.code_3000014);
                break;
            case "3000015":
                errorMsg = HTApp.getContext().getString(R.string.code_3000015);
                break;
            case "3000016":
                errorMsg = HTApp.getContext().getString(R.string.code_3000016);
                break;
            case "3000017":
                errorMsg = HTApp.getContext().getString(R.string.code_3000017);
                break;
            case "3000018":
                errorMsg = HTApp.getContext().getString(R.string.code_3000018);
                break;
            case "3000019":
                errorMsg = HTApp.getContext().getString(R.string.code_3000019);
                break;
            case "3000020":
                errorMsg = HTApp.getContext().getString(R.string.code_3000020);
                break;
            //  -1~-5
            case "-1":
                // Negative codes are matched as text that includes the minus sign. For example,
                // String.valueOf(-3) is "-3" and reaches the case below, while "3" has no case and
                // returns "".
                errorMsg = HTApp.getContext().getString(R.string.code_1);
                break;
            case "-2":
                errorMsg = HTApp.getContext().getString(R.string.code_2_);
                break;
            case "-3":
                errorMsg = HTApp.getContext().getString(R.string.code_3_);
                break;
            case "-4":
                errorMsg = HTApp.getContext().getString(R.string.code_4_);
                break;
            case "-5":
                errorMsg = HTApp.getContext().getString(R.string.code_5_);
                break;
            case "-100000":
                // The negative six-digit codes use resource names with a trailing underscore,
                // which keeps them apart from the positive codes with the same digits. For
                // example, "-100003" resolves to code_100003_ while "100003" resolves to
                // code_100003.
                errorMsg = HTApp.getContext().getString(R.string.code_100000_);
                break;
            case "-100001":
                errorMsg = HTApp.getContext().getString(R.string.code_100001_);
                break;
            case "-100002":
                errorMsg = HTApp.getContext().getString(R.string.code_100002_);
                break;
            case "-100003":
                errorMsg = HTApp.getContext().getString(R.string.code_100003_);
                break;
            case "-100004":
                errorMsg = HTApp.getContext().getString(R.string.code_100004_);
                break;
            case "-100005":
                errorMsg = HTApp.getContext().getString(R.string.code_100005_);
                break;
            case "":
                // This is the one case whose text is a fixed literal rather than a resource, so it
                // stays the same whatever the device language is. Because the literal is
                // non-empty, getByCode toasts it instead of the generic request error.
                errorMsg = "其他错误";
                break;
            case "0":
                // Short codes need the same exact form. "00", "+0" or "0.0" do not reach this case
                // and return the empty string.
                errorMsg = HTApp.getContext().getString(R.string.code_0);
                break;
            case "1":
                errorMsg = HTApp.getContext().getString(R.string.code_1);
                break;
            case "-41":
                // Like the other negative labels, these match only when the sign is part of the
                // string: "-41" matches, "41" does not.
                errorMsg = HTApp.getContext().getString(R.string.code_41);
                break;
            case "-42":
                errorMsg = HTApp.getContext().getString(R.string.code_42);
                break;

            // 402XXX
            case "40200000":
                // Case order inside a String switch does not affect which case runs, because only
                // the equal label is taken. New entries can be placed anywhere, and keeping them
                // beside their numeric neighbours makes the list easier to search.
                errorMsg = HTApp.getContext().getString(R.string.code_40200000);
                break;
            case "40210001":
                errorMsg = HTApp.getContext().getString(R.string.code_40210001);
                break;
            case "40210002":
                errorMsg = HTApp.getContext().getString(R.string.code_40210002);
                break;
            case "40210003":
                errorMsg = HTApp.getContext().getString(R.string.code_40210003);
                break;
            case "40210004":
                errorMsg = HTApp.getContext().getString(R.string.code_40210004);
                break;
            case "40210005":
                errorMsg = HTApp.getContext().getString(R.string.code_40210005);
                break;
            case "40210006":
                errorMsg = HTApp.getContext().getString(R.string.code_40210006);
                break;
            case "40210007":
                errorMsg = HTApp.getContext().getString(R.string.code_40210007);
                break;
            case "40210014":
                errorMsg = HTApp.getContext().getString(R.string.code_40210014);
                break;
            case "40210015":
                errorMsg = HTApp.getContext().getString(R.string.code_40210015);
                break;
            case "40210105":
                errorMsg = HTApp.getContext().getString(R.string.code_40210105);
                break;
            case "40210106":
                errorMsg = HTApp.getContext().getString(R.string.code_40210106);
                break;
            case "40210107":
                errorMsg = HTApp.getContext().getString(R.string.code_40210107);
                break;
            case "40210108":
                errorMsg = HTApp.getContext().getString(R.string.code_40210108);
                break;
            case "40210113":
                errorMsg = HTApp.getContext().getString(R.string.code_40210113);
                break;
            case "40210114":
                errorMsg = HTApp.getContext().getString(R.string.code_40210114);
                break;
            // These labels sit out of numeric order relative to the ones just above, which makes
            // no difference to matching. Searching for the exact string is more dependable than
            // scanning for a position.
            case "40210109":
                errorMsg = HTApp.getContext().getString(R.string.code_40210109);
                break;
            case "40210110":
                errorMsg = HTApp.getContext().getString(R.string.code_40210110);
                break;
            case "40210111":
                errorMsg = HTApp.getContext().getString(R.string.code_40210111);
                break;
            case "40210112":
                errorMsg = HTApp.getContext().getString(R.string.code_40210112);
                break;
            case "40210100":
                errorMsg = HTApp.getContext().getString(R.string.code_40210100);
                break;
            // This label continues the earlier 402100xx run even though it appears after the
            // 402101xx entries. Each label is still unique, so the compiler accepts it.
            case "40210008":
                errorMsg = HTApp.getContext().getString(R.string.code_40210008);
                break;
            case "40210103":
                errorMsg = HTApp.getContext().getString(R.string.code_40210103);
                break;
            case "40210102":
                errorMsg = HTApp.getContext().getString(R.string.code_40210102);
                break;
            case "40210104":
                errorMsg = HTApp.getContext().getString(R.string.code_40210104);
                break;
            case "40210009":
                errorMsg = HTApp.getContext().getString(R.string.code_40210009);
                break;
            case "40210010":
                errorMsg = HTApp.getContext().getString(R.string.code_40210010);
                break;
            case "40210011":
                errorMsg = HTApp.getContext().getString(R.string.code_40210011);
                break;
            case "40210012":
                errorMsg = HTApp.getContext().getString(R.string.code_40210012);
                break;
            case "40210013":
                errorMsg = HTApp.getContext().getString(R.string.code_40210013);
                break;
            case "40210016":
                errorMsg = HTApp.getContext().getString(R.string.code_40210016);
                break;
            case "40210017":
                errorMsg = HTApp.getContext().getString(R.string.code_40210017);
                break;
            case "40210018":
                errorMsg = HTApp.getContext().getString(R.string.code_40210018);
                break;
            case "40210019":
                errorMsg = HTApp.getContext().getString(R.string.code_40210019);
                break;
            case "40210020":
                errorMsg = HTApp.getContext().getString(R.string.code_40210020);
                break;
            case "40210021":
                errorMsg = HTApp.getContext().getString(R.string.code_40210021);
                break;
            case "40210022":
                errorMsg = HTApp.getContext().getString(R.string.code_40210022);
                break;
            case "40210023":
                errorMsg = HTApp.getContext().getString(R.string.code_40210023);
                break;
            case "40210024":
                errorMsg = HTApp.getContext().getString(R.string.code_40210024);
                break;
            case "40210025":
                errorMsg = HTApp.getContext().getString(R.string.code_40210025);
                break;
            case "40210026":
                errorMsg = HTApp.getContext().getString(R.string.code_40210026);
                break;
            // 403XXX
            case "40300001":
                // A code that shares this prefix but has no label of its own, such as "40300099",
                // is not caught here. It returns the empty string.
                errorMsg = HTApp.getContext().getString(R.string.code_40300001);
                break;
            case "40300002":
                errorMsg = HTApp.getContext().getString(R.string.code_40300002);
                break;
            case "40300003":
                errorMsg = HTApp.getContext().getString(R.string.code_40300003);
                break;

            // 404XXX
            case "40410001":
                // Only the exact codes listed below resolve. Any other eight-digit code starting
                // with the same digits falls through to the empty result, and getByCode then shows
                // the generic request error.
                errorMsg = HTApp.getContext().getString(R.string.code_40410001);
                break;
            case "40410002":
                errorMsg = HTApp.getContext().getString(R.string.code_40410002);
                break;
            case "40410003":
                errorMsg = HTApp.getContext().getString(R.string.code_40410003);
                break;
            case "40410005":
                errorMsg = HTApp.getContext().getString(R.string.code_40410005);
                break;
            case "40410006":
                errorMsg = HTApp.getContext().getString(R.string.code_40410006);
                break;
            case "40410007":
                errorMsg = HTApp.getContext().getString(R.string.code_40410007);
                break;
            case "40410008":
                errorMsg = HTApp.getContext().getString(R.string.code_40410008);
                break;
            case "40410014":
                errorMsg = HTApp.getContext().getString(R.string.code_40410014);
                break;

            // 405XXX
            case "40510001":
                // Each case reads its resource through the context fresh on every call. Looking up
                // the same code twice therefore costs two resource reads, with no lookup table
                // kept between calls.
                errorMsg = HTApp.getContext().getString(R.string.code_40510001);
                break;
            case "40510002":
                errorMsg = HTApp.getContext().getString(R.string.code_40510002);
                break;
            case "40510003":
                errorMsg = HTApp.getContext().getString(R.string.code_40510003);
                break;
            case "40510004":
                errorMsg = HTApp.getContext().getString(R.string.code_40510004);
                break;
            case "40510005":
                errorMsg = HTApp.getContext().getString(R.string.code_40510005);
                break;

            // These entries continue the same group after a blank line. The gap is only layout;
            // the switch treats all cases as one flat set of labels.
            case "40510006":
                errorMsg = HTApp.getContext().getString(R.string.code_40510006);
                break;
            case "40510007":
                errorMsg = HTApp.getContext().getString(R.string.code_40510007);
                break;
            case "40510008":
                errorMsg = HTApp.getContext().getString(R.string.code_40510008);
                break;
            // 406XXX
            case "40600001":
                // Same pattern: an exact match assigns the resource text and break leaves the
                // switch at once, so no later case is considered.
                errorMsg = HTApp.getContext().getString(R.string.code_40600001);
                break;
            case "40600002":
                errorMsg = HTApp.getContext().getString(R.string.code_40600002);
                break;
            case "40600003":
                errorMsg = HTApp.getContext().getString(R.string.code_40600003);
                break;
            // 407XXX
            case "40710001":
                // This single label is kept apart from the 407101xx run below. "40710001" and
                // "40710101" differ in one digit and map to different resources.
                errorMsg = HTApp.getContext().getString(R.string.code_40710001);
                break;
            // 407101~407109
            case "40710101":
                // The nine codes in this run match one by one; there is no range test, so a code
                // just past the end, such as "40710110", returns the empty string.
                errorMsg = HTApp.getContext().getString(R.string.code_40710101);
                break;
            case "40710102":
                errorMsg = HTApp.getContext().getString(R.string.code_40710102);
                break;
            case "40710103":
                errorMsg = HTApp.getContext().getString(R.string.code_40710103);
                break;
            case "40710104":
                errorMsg = HTApp.getContext().getString(R.string.code_40710104);
                break;
            case "40710105":
                errorMsg = HTApp.getContext().getString(R.string.code_40710105);
                break;
            case "40710106":
                errorMsg = HTApp.getContext().getString(R.string.code_40710106);
                break;
            case "40710107":
                errorMsg = HTApp.getContext().getString(R.string.code_40710107);
                break;
            case "40710108":
                errorMsg = HTApp.getContext().getString(R.string.code_40710108);
                break;
            // This is the last case. Without a default branch, any code not listed leaves errorMsg
            // at the empty value it started with.
            case "40710109":
                errorMsg = HTApp.getContext().getString(R.string.code_40710109);
                break;
        }
        // The result is either text from a resource, the fixed literal for the empty code, or ""
        // for an unmatched code. A resource that happened to be empty could not be told apart from
        // "no match" by getByCode.
        return errorMsg;
    }

    /**
     * Looks up the message for code and shows it as a toast. An unknown code shows the generic
     * request error instead. It inherits getErrorCodeMsg's rules: null throws, matching is exact, and an empty code shows
     * the fixed fallback text. It returns nothing, so callers cannot tell whether a toast
     * appeared.
     */
    public static void getByCode(String code) {
        // The code is resolved once, and the same string serves both the emptiness test and the
        // toast, so the resources are not read twice.
        String mes = getErrorCodeMsg(code);
        // A code without a case has no text of its own, so the generic request error stands in.
        if (!TextUtils.isEmpty(mes)) {
            // This branch is taken for any matched code whose text is non-empty, including the
            // fixed literal for the empty code.
            ToastShow.makeText(mes);
        } else {
            // This branch passes a resource id rather than resolved text, so it uses the makeText
            // overload that takes an int. Traced example: "405" has no case, getErrorCodeMsg
            // returns "", TextUtils.isEmpty is true, and this line runs.
            ToastShow.makeText(R.string.network_request_error);
        }
    }
}
