/*
 * Connects NewExamExceptionalDialog's annotated view fields to the views in its window and clears
 * them again. The one-argument constructor uses the dialog's decor view as the lookup root. Each
 * lookup requires the view to exist with the stated type, and otherwise ButterKnife throws an
 * error naming the field. unbind() nulls every field and the stored target, so a second call
 * throws.
 */
package com.zenvetia.course.newExamlibrary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

public class NewExamExceptionalDialog_ViewBinding implements Unbinder {
  private NewExamExceptionalDialog target;

  @UiThread
  public NewExamExceptionalDialog_ViewBinding(NewExamExceptionalDialog target) {
    // Needs the dialog's window to have a decor view holding the content, so it runs after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewExamExceptionalDialog_ViewBinding(NewExamExceptionalDialog target, View source) {
    this.target = target;

    // Each id is paired with the field name that appears in the error message when the view is
    // missing or has another type.
    target.dialogExceptionalCancel = Utils.findRequiredViewAsType(source, R.id.dialog_exceptional_cancel, "field 'dialogExceptionalCancel'", RelativeLayout.class);
    target.sendGoldCoinsOneSmile = Utils.findRequiredViewAsType(source, R.id.send_gold_coins_one_smile, "field 'sendGoldCoinsOneSmile'", ImageView.class);
    target.sendGoldCoinsOne = Utils.findRequiredViewAsType(source, R.id.send_gold_coins_one, "field 'sendGoldCoinsOne'", TextView.class);
    target.sendGoldCoinsTwoSmile = Utils.findRequiredViewAsType(source, R.id.send_gold_coins_two_smile, "field 'sendGoldCoinsTwoSmile'", ImageView.class);
    target.sendGoldCoinsTwo = Utils.findRequiredViewAsType(source, R.id.send_gold_coins_two, "field 'sendGoldCoinsTwo'", TextView.class);
    target.sendGoldCoinsThreeSmile = Utils.findRequiredViewAsType(source, R.id.send_gold_coins_three_smile, "field 'sendGoldCoinsThreeSmile'", ImageView.class);
    target.sendGoldCoinsThree = Utils.findRequiredViewAsType(source, R.id.send_gold_coins_three, "field 'sendGoldCoinsThree'", TextView.class);
    target.sendGoldCoinsLayout = Utils.findRequiredViewAsType(source, R.id.send_gold_coins_layout, "field 'sendGoldCoinsLayout'", RelativeLayout.class);
    target.dialogExceptionalSubmitLayou = Utils.findRequiredViewAsType(source, R.id.dialog_exceptional_submit_layou, "field 'dialogExceptionalSubmitLayou'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewExamExceptionalDialog target = this.target;
    // Clearing target marks the binding as used, so a repeat unbind() fails here instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogExceptionalCancel = null;
    target.sendGoldCoinsOneSmile = null;
    target.sendGoldCoinsOne = null;
    target.sendGoldCoinsTwoSmile = null;
    target.sendGoldCoinsTwo = null;
    target.sendGoldCoinsThreeSmile = null;
    target.sendGoldCoinsThree = null;
    target.sendGoldCoinsLayout = null;
    target.dialogExceptionalSubmitLayou = null;
  }
}
