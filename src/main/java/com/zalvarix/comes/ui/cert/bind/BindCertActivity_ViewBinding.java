/*
 * Connects BindCertActivity's fields to views in its layout and routes clicks on four views to
 * onViewClicked. The constructor looks up each view, failing if a required one is missing or of
 * the wrong type. It keeps the clickable views so unbind can detach their listeners. unbind clears
 * the target's fields and listeners and may run only once.
 */
package com.zalvarix.comes.ui.cert.bind;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvarix.comes.R;
import com.zalvarix.comes.widget.Toolbar;

public class BindCertActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private BindCertActivity target;

  /**
   * Views given click listeners, kept here only so unbind can remove those listeners again.
   */
  private View view7f0901ad;

  private View view7f0900a6;

  private View view7f090272;

  private View view7f090051;

  @UiThread
  public BindCertActivity_ViewBinding(BindCertActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindCertActivity_ViewBinding(final BindCertActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent from the source view or the view has a
    // different type, so a layout change that drops or retypes one of these views fails here at
    // bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.locationTitle = Utils.findRequiredViewAsType(source, R.id.location_title, "field 'locationTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.location_name, "field 'locationName' and method 'onViewClicked'");
    target.locationName = Utils.castView(view, R.id.location_name, "field 'locationName'", TextView.class);
    view7f0901ad = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run its reset, so a
    // rapid double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound without a type only need to exist; the divider rows stay plain View.
    target.locationDivider = Utils.findRequiredView(source, R.id.location_divider, "field 'locationDivider'");
    target.certNumTitle = Utils.findRequiredViewAsType(source, R.id.cert_num_title, "field 'certNumTitle'", TextView.class);
    target.certNumEditTxt = Utils.findRequiredViewAsType(source, R.id.cert_num_edit_txt, "field 'certNumEditTxt'", EditText.class);
    target.certDivider = Utils.findRequiredView(source, R.id.cert_divider, "field 'certDivider'");
    target.pwdTitle = Utils.findRequiredViewAsType(source, R.id.pwd_title, "field 'pwdTitle'", TextView.class);
    target.pwdEditTxt = Utils.findRequiredViewAsType(source, R.id.pwd_edit_txt, "field 'pwdEditTxt'", EditText.class);
    target.pwdDivider = Utils.findRequiredView(source, R.id.pwd_divider, "field 'pwdDivider'");
    target.nameTitle = Utils.findRequiredViewAsType(source, R.id.name_title, "field 'nameTitle'", TextView.class);
    target.nameEditTxt = Utils.findRequiredViewAsType(source, R.id.name_edit_txt, "field 'nameEditTxt'", EditText.class);
    target.nameDivider = Utils.findRequiredView(source, R.id.name_divider, "field 'nameDivider'");
    target.idTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'idTitle'", TextView.class);
    target.idEditTxt = Utils.findRequiredViewAsType(source, R.id.id_edit_txt, "field 'idEditTxt'", EditText.class);
    target.idDivider = Utils.findRequiredView(source, R.id.id_divider, "field 'idDivider'");
    view = Utils.findRequiredView(source, R.id.contact_us, "field 'contactUs' and method 'onViewClicked'");
    target.contactUs = Utils.castView(view, R.id.contact_us, "field 'contactUs'", TextView.class);
    view7f0900a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.skip_bind_cert_btn, "field 'skipBindCertBtn' and method 'onViewClicked'");
    target.skipBindCertBtn = Utils.castView(view, R.id.skip_bind_cert_btn, "field 'skipBindCertBtn'", TextView.class);
    view7f090272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The bind button has a listener but no field, so its view is kept only for detaching in
    // unbind.
    view = Utils.findRequiredView(source, R.id.bind_cert_btn, "method 'onViewClicked'");
    view7f090051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second call fail with IllegalStateException instead of working
    // on fields that are already null.
    BindCertActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.locationTitle = null;
    target.locationName = null;
    target.locationDivider = null;
    target.certNumTitle = null;
    target.certNumEditTxt = null;
    target.certDivider = null;
    target.pwdTitle = null;
    target.pwdEditTxt = null;
    target.pwdDivider = null;
    target.nameTitle = null;
    target.nameEditTxt = null;
    target.nameDivider = null;
    target.idTitle = null;
    target.idEditTxt = null;
    target.idDivider = null;
    target.contactUs = null;
    target.skipBindCertBtn = null;

    // Listeners are removed so the views no longer reference the cleared activity.
    view7f0901ad.setOnClickListener(null);
    view7f0901ad = null;
    view7f0900a6.setOnClickListener(null);
    view7f0900a6 = null;
    view7f090272.setOnClickListener(null);
    view7f090272 = null;
    view7f090051.setOnClickListener(null);
    view7f090051 = null;
  }
}
