/*
 * Robolectric tests of the find-wine request form, driven through its views and the toasts it
 * shows. A filled form, a country chosen on the country screen and a tap on submit must send the
 * request and close the form. Missing fields are reported one at a time, the content box stops at
 * 150 characters, and a failed or offline send leaves the button usable for another try.
 */
package com.garsatro.findwine;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.garsatro.findwine.activity.CountryActivity;
import com.garsatro.findwine.activity.HelpYouFindWineActivity;
import com.garsatro.findwine.bean.CountryBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The find-wine request form and its country list. */
public class FindWineRequestTest extends AppTestBase {

    /**
     * Fills the content and both ends of the quantity and price ranges, so validation passes and
     * only the country or the network decides the outcome.
     */
    private static void fill(HelpYouFindWineActivity form) {
        type(form, R.id.edit_content, "找一款波尔多干红");
        type(form, R.id.edit_countmin, "60");
        type(form, R.id.edit_countmax, "120");
        type(form, R.id.edit_pricemin, "100");
        type(form, R.id.edit_pricemax, "300");
    }

    @Test
    public void requestWithAPickedCountryIsSentAndTheFormCloses() {
        loginMember();
        HelpYouFindWineActivity form = start(HelpYouFindWineActivity.class);
        fill(form);
        // The counter shows the characters left out of 150: the eight-character content leaves 150
        // − 8 = 142.
        assertEquals(String.valueOf(150 - "找一款波尔多干红".length()), text(form, R.id.tv_count));

        form.findViewById(R.id.ll_country).performClick();
        // The country screen is started for a result; the test starts it from that same intent and
        // later hands its result back by hand.
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(CountryActivity.class.getName(), pick.intent.getComponent().getClassName());
        CountryActivity countries = start(CountryActivity.class, pick.intent);
        ListView list = (ListView) countries.findViewById(R.id.listview_country);
        assertEquals("意大利", ((CountryBean) list.getAdapter().getItem(1)).getCountryName());
        // Position 1 is the second country, the one checked above; choosing it sets a result and
        // finishes the country screen.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertTrue(countries.isFinishing());
        // The result code and data that the country screen set are delivered to the form as if the
        // platform had returned them.
        shadowOf(form).receiveResult(pick.intent, shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
        assertEquals("意大利", text(form, R.id.tv_country));

        form.findViewById(R.id.btn_findwine).performClick();
        settle();
        assertEquals("添加找酒信息成功", lastToast());
        assertTrue(form.isFinishing());
    }

    @Test
    public void requiredFieldsAreCheckedInOrder() {
        loginMember();
        HelpYouFindWineActivity form = start(HelpYouFindWineActivity.class);
        // Each tap shows the message for the first empty field, so the order checked is content,
        // minimum quantity, lowest price, highest price; the maximum quantity stays empty
        // throughout and is not asked for before the highest price.
        form.findViewById(R.id.btn_findwine).performClick();
        assertEquals("请输入您要查找的酒", lastToast());
        type(form, R.id.edit_content, "找一款起泡酒");
        form.findViewById(R.id.btn_findwine).performClick();
        assertEquals("请输入您的最小需求量", lastToast());
        type(form, R.id.edit_countmin, "12");
        form.findViewById(R.id.btn_findwine).performClick();
        assertEquals("请输入最低价格", lastToast());
        type(form, R.id.edit_pricemin, "50");
        form.findViewById(R.id.btn_findwine).performClick();
        assertEquals("请输入最高价格", lastToast());
        // Failed validation neither disables the button nor closes the form.
        assertTrue(form.findViewById(R.id.btn_findwine).isEnabled());
        assertFalse(form.isFinishing());
    }

    @Test
    public void contentStopsAt150CharactersWithTheCounterAtZero() {
        loginMember();
        HelpYouFindWineActivity form = start(HelpYouFindWineActivity.class);
        EditText content = (EditText) form.findViewById(R.id.edit_content);
        StringBuilder full = new StringBuilder();
        for (int i = 0; i < 150; i++) {
            full.append('酒');
        }
        // Exactly 150 characters, with the cursor at the end, bring the counter to zero.
        content.setText(full);
        content.setSelection(150);
        assertEquals("0", text(form, R.id.tv_count));
        // A 151st character is dropped, so both the length and the counter stay as they were.
        content.append("多");
        assertEquals(150, content.getText().length());
        assertEquals("0", text(form, R.id.tv_count));
    }

    @Test
    public void aFailedRequestReenablesTheButton() {
        loginMember();
        HelpYouFindWineActivity form = start(HelpYouFindWineActivity.class);
        fill(form);
        whileUnreachable(() -> {
            // While the request is in flight the button is disabled and shows the progress label,
            // so it cannot be tapped twice.
            form.findViewById(R.id.btn_findwine).performClick();
            Button button = (Button) form.findViewById(R.id.btn_findwine);
            assertFalse(button.isEnabled());
            assertEquals("找酒中...", button.getText().toString());
            settle();
        });
        Button button = (Button) form.findViewById(R.id.btn_findwine);
        // After the failure the button gets its normal label and state back, and the form stays
        // open for a retry.
        assertEquals("添加找酒信息失败", lastToast());
        assertTrue(button.isEnabled());
        assertEquals("帮你找酒", button.getText().toString());
        assertFalse(form.isFinishing());

        // with no network nothing is sent and the button stays ready for another try
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        button.performClick();
        // With no active network the offline toast shows and the button is never disabled.
        assertEquals("网络不可用，请检查网络设置", lastToast());
        assertTrue(button.isEnabled());
        assertEquals("帮你找酒", button.getText().toString());
    }
}
