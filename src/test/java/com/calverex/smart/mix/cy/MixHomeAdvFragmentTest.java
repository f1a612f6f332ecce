/*
 * Checks how HomeCardDiffCallback compares HomeCardData entries: the card id decides whether two
 * entries are the same card, while the name and the card state decide whether the shown content
 * changed and which payload a change carries.
 */
package com.calverex.smart.mix.cy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import com.calverex.smart.home.adv.api.bean.SimpleCardBean;
import com.calverex.smart.home.adv.api.ui.HomeCardData;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The room-tag home's card list: its change rules (the cards on the home tab: MixHomeFragmentTest). */
@RunWith(RobolectricTestRunner.class)
public class MixHomeAdvFragmentTest {

    /**
     * Builds a card whose only content is a SimpleCardBean holding the name, with the bean's other
     * fields null or zero, so two cards from here differ only in id, type or name.
     */
    private static HomeCardData card(long id, int type, String name) {
        HomeCardData data = new HomeCardData();
        data.setCardId(id);
        data.setCardType(type);
        data.setData(new SimpleCardBean(name, null, 0, null, null, null));
        return data;
    }

    @Test
    public void cardChangesAreToldByKeyStateAndContent() {
        HomeCardDiffCallback diff = new HomeCardDiffCallback();
        HomeCardData old = card(1, 2, "All devices");
        HomeCardData renamed = card(1, 2, "Devices");
        assertTrue(diff.areItemsTheSame(old, renamed));
        // Same type but id 2 instead of 1 is a different card, so identity rests on the id.
        assertFalse(diff.areItemsTheSame(old, card(2, 2, "All devices")));
        assertTrue(diff.areContentsTheSame(old, card(1, 2, "All devices")));
        assertFalse(diff.areContentsTheSame(old, renamed));
        // A rename alone yields the one-element payload name_changed.
        assertEquals(Collections.singletonList("name_changed"), diff.getChangePayload(old, renamed));

        HomeCardData invalid = card(1, 2, "All devices");
        invalid.setCardState(1);
        assertFalse(diff.areContentsTheSame(old, invalid));
        // A state change yields no payload at all, unlike a rename, even though the content counts
        // as changed.
        assertNull(diff.getChangePayload(old, invalid));

        // a card without loaded data counts as changed
        assertFalse(diff.areContentsTheSame(new HomeCardData(), new HomeCardData()));
    }
}
