/*
 * Checks bean rules that need no network. It covers which limit LimitCondition reports for five
 * argument pairs, how HTTP and app error codes map to ErrorCode values, and whether a style and a
 * chat model come back equal after a Parcel round trip.
 */
package com.ai.photoart.fx.beans;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.ai.photoart.fx.model.ChatToGenerateModel;
import com.ai.photoart.fx.model.OutputConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BeansRulesTest {

    @Test
    public void limitConditionAsksNonVipToBuyAndVipToPayCredits() {
        // With checkLimit(0), obtain(true, 0) and obtain(false, 3) both give LIMIT_VIP, and only
        // obtain(false, 0) gives none. With checkLimit(1), a nonzero second value gives
        // LIMIT_CREDIT and zero gives none.
        assertEquals(LimitCondition.LIMIT_VIP, LimitCondition.obtain(true, 0).checkLimit(0));
        assertEquals(LimitCondition.LIMIT_VIP, LimitCondition.obtain(false, 3).checkLimit(0));
        assertEquals(LimitCondition.LIMIT_NONE, LimitCondition.obtain(false, 0).checkLimit(0));
        assertEquals(LimitCondition.LIMIT_CREDIT, LimitCondition.obtain(true, 3).checkLimit(1));
        assertEquals(LimitCondition.LIMIT_NONE, LimitCondition.obtain(true, 0).checkLimit(1));
    }

    @Test
    public void errorCodeMapsKnownCodesAndFallsBackToUnknown() {
        // 401 has its own code, while 500 has none and falls back to UNKNOWN. wrap is given a code
        // taken from the enum itself.
        assertEquals(ErrorCode.UNAUTHORIZED, ErrorCode.http(401));
        assertEquals(ErrorCode.INSUFFICIENT_CREDIT, ErrorCode.wrap(ErrorCode.INSUFFICIENT_CREDIT.getCode()));
        assertEquals(ErrorCode.UNKNOWN, ErrorCode.http(500));
    }

    @Test
    public void styleParamsSurviveParcel() {
        // The numbers make each checked value traceable: 300 and 400 give the preview ratio 300 /
        // 400 = 0.75, 4 is the expected credit number and 7 the sort number.
        PhotoStyle style = new PhotoStyle(true, false, true, Arrays.asList("female"),
                Collections.emptyList(), "en", "US", "s1", "c1", "g1", "face_swap",
                2, 1, 4, "Style", "o.png", "p.png", "l.png", null, null, null, 300, 400, 7,
                Arrays.asList("f1.png"));
        PhotoStyleParamsOrigin origin = new PhotoStyleParamsOrigin(style, "/sdcard/me.jpg");
        // The image id is set after construction, so the check covers state changed on a nested
        // bean, not just the constructor arguments.
        origin.getPhotoBeanList().get(0).setImageId("img-1");

        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(origin, 0);
        // The parcel must be rewound to position 0 before reading; otherwise the read starts after
        // the written data.
        parcel.setDataPosition(0);
        PhotoStyleParamsOrigin copy = parcel.readParcelable(PhotoStyleParamsOrigin.class.getClassLoader());
        parcel.recycle();

        PhotoStyle copyStyle = copy.getPhotoStyle();
        assertEquals(style, copyStyle);
        // The credit number is derived from the copied style through obtainStyle, so a field lost
        // in parceling would show up here too.
        assertEquals(4, LimitCondition.obtainStyle(copyStyle).getCreditNum());
        assertEquals(0.75f, copyStyle.getPreviewPicRatio(), 0.001f);
        assertEquals(Arrays.asList("female"), copyStyle.getGenderList());
        assertEquals(7, copyStyle.getSortNumber());
        assertEquals("img-1", copy.getPhotoBeanList().get(0).getImageId());
    }

    @Test
    public void chatModelKeepsOutputConfigWithAndWithoutDuration() {
        // Round-tripping both a null and a set duration covers each branch the writer may take for
        // the optional value.
        for (Integer duration : new Integer[]{null, 5}) {
            ChatToGenerateModel model = new ChatToGenerateModel("a cat", Arrays.asList("a.jpg"),
                    Collections.emptyList(), Arrays.asList("s.mp3"),
                    new OutputConfig("16:9", "720p", duration, "m1"), "utm");
            Parcel parcel = Parcel.obtain();
            model.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            ChatToGenerateModel copy = ChatToGenerateModel.CREATOR.createFromParcel(parcel);
            parcel.recycle();
            assertEquals(model, copy);
        }
    }
}
