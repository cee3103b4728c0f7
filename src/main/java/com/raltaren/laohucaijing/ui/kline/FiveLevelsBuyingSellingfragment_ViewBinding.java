/*
 * Connects FiveLevelsBuyingSellingfragment's twenty order-book TextView fields to the views of an
 * inflated layout, and disconnects them again, under ButterKnife's Unbinder contract. The
 * constructor looks up each id in source and assigns the view to the matching fragment field, and
 * unbind later sets those same fields back to null. The stored target is the only state, and
 * clearing it allows just one unbind per binding.
 */
package com.raltaren.laohucaijing.ui.kline;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaren.laohucaijing.R;

public class FiveLevelsBuyingSellingfragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment being bound. It is non-null from construction until unbind, and that is how
   * a repeated unbind is detected.
   */
  private FiveLevelsBuyingSellingfragment target;

  /**
   * This constructor must run on the UI thread. Each findRequiredViewAsType call throws if the id
   * is absent from source or its view is not a TextView, and the quoted field name appears in that
   * error. Binding stops at the first such failure, leaving the later fields unset.
   */
  @UiThread
  public FiveLevelsBuyingSellingfragment_ViewBinding(FiveLevelsBuyingSellingfragment target,
      View source) {
    this.target = target;

    target.txtSellingPrice5 = Utils.findRequiredViewAsType(source, R.id.txt_selling_price_5, "field 'txtSellingPrice5'", TextView.class);
    target.txtSellingNums5 = Utils.findRequiredViewAsType(source, R.id.txt_selling_nums_5, "field 'txtSellingNums5'", TextView.class);
    target.txtSellingPrice4 = Utils.findRequiredViewAsType(source, R.id.txt_selling_price_4, "field 'txtSellingPrice4'", TextView.class);
    target.txtSellingNums4 = Utils.findRequiredViewAsType(source, R.id.txt_selling_nums_4, "field 'txtSellingNums4'", TextView.class);
    target.txtSellingPrice3 = Utils.findRequiredViewAsType(source, R.id.txt_selling_price_3, "field 'txtSellingPrice3'", TextView.class);
    target.txtSellingNums3 = Utils.findRequiredViewAsType(source, R.id.txt_selling_nums_3, "field 'txtSellingNums3'", TextView.class);
    target.txtSellingPrice2 = Utils.findRequiredViewAsType(source, R.id.txt_selling_price_2, "field 'txtSellingPrice2'", TextView.class);
    target.txtSellingNums2 = Utils.findRequiredViewAsType(source, R.id.txt_selling_nums_2, "field 'txtSellingNums2'", TextView.class);
    target.txtSellingPrice1 = Utils.findRequiredViewAsType(source, R.id.txt_selling_price_1, "field 'txtSellingPrice1'", TextView.class);
    target.txtSellingNums1 = Utils.findRequiredViewAsType(source, R.id.txt_selling_nums_1, "field 'txtSellingNums1'", TextView.class);
    target.txtBuyingPrice1 = Utils.findRequiredViewAsType(source, R.id.txt_buying_price_1, "field 'txtBuyingPrice1'", TextView.class);
    target.txtBuyingNums1 = Utils.findRequiredViewAsType(source, R.id.txt_buying_nums_1, "field 'txtBuyingNums1'", TextView.class);
    target.txtBuyingPrice2 = Utils.findRequiredViewAsType(source, R.id.txt_buying_price_2, "field 'txtBuyingPrice2'", TextView.class);
    target.txtBuyingNums2 = Utils.findRequiredViewAsType(source, R.id.txt_buying_nums_2, "field 'txtBuyingNums2'", TextView.class);
    target.txtBuyingPrice3 = Utils.findRequiredViewAsType(source, R.id.txt_buying_price_3, "field 'txtBuyingPrice3'", TextView.class);
    target.txtBuyingNums3 = Utils.findRequiredViewAsType(source, R.id.txt_buying_nums_3, "field 'txtBuyingNums3'", TextView.class);
    target.txtBuyingPrice4 = Utils.findRequiredViewAsType(source, R.id.txt_buying_price_4, "field 'txtBuyingPrice4'", TextView.class);
    target.txtBuyingNums4 = Utils.findRequiredViewAsType(source, R.id.txt_buying_nums_4, "field 'txtBuyingNums4'", TextView.class);
    target.txtBuyingPrice5 = Utils.findRequiredViewAsType(source, R.id.txt_buying_price_5, "field 'txtBuyingPrice5'", TextView.class);
    target.txtBuyingNums5 = Utils.findRequiredViewAsType(source, R.id.txt_buying_nums_5, "field 'txtBuyingNums5'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local, and this.target is cleared before the fields are nulled. A
    // second call therefore hits the check and throws IllegalStateException instead of clearing
    // again.
    FiveLevelsBuyingSellingfragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the fragment's pending update sees txtBuyingNums1 as null and
    // returns without touching any view.
    target.txtSellingPrice5 = null;
    target.txtSellingNums5 = null;
    target.txtSellingPrice4 = null;
    target.txtSellingNums4 = null;
    target.txtSellingPrice3 = null;
    target.txtSellingNums3 = null;
    target.txtSellingPrice2 = null;
    target.txtSellingNums2 = null;
    target.txtSellingPrice1 = null;
    target.txtSellingNums1 = null;
    target.txtBuyingPrice1 = null;
    target.txtBuyingNums1 = null;
    target.txtBuyingPrice2 = null;
    target.txtBuyingNums2 = null;
    target.txtBuyingPrice3 = null;
    target.txtBuyingNums3 = null;
    target.txtBuyingPrice4 = null;
    target.txtBuyingNums4 = null;
    target.txtBuyingPrice5 = null;
    target.txtBuyingNums5 = null;
  }
}
