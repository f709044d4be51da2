/*
 * Binds one ticket-item layout: the constructor resolves the layout's views into fields through
 * mapBindings, and the setters record changes as bits in mDirtyFlags. Each setter requests a
 * rebind, and executeBindings later reads and clears those bits and pushes the current ticket
 * number into the views. The ticket number drives every view update: the number text, its colour,
 * the visibility of the status image and the visibility of the indicator. The size value is only
 * stored. All access to mDirtyFlags happens under a lock on this object, so setters may run while
 * a bind is pending.
 */
package com.zenvetia.course.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zalvarix.comes.R;

/**
 * Holds references to the item's views and the two layout variables, and turns changes to the
 * ticket number into view updates.
 */
public class TscriptTicketItemBinding extends ViewDataBinding {

  /**
   * Null tells mapBindings that this layout has no included sub-layouts to resolve.
   */
  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots 4 and 5 of the bindings array, for views that have ids but no binding
   * expressions; this is why those two views keep their tags in the constructor.
   */
  @Nullable private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tscript_ticket, 4);
    sViewsWithIds.put(com.zenvetia.course.R.id.tscript_ticket_image, 5);
  }
  /**
   * Private because only the generated bind code touches it; its tag is cleared after lookup.
   */
  @NonNull private final android.widget.RelativeLayout tscriptTicketRoot;
  /**
   * Status image whose visibility depends on whether the ticket number is present and differs from
   * the placeholder string resource.
   */
  @NonNull private final android.widget.ImageView tscriptTicketStatus;

  // views
  @NonNull public final android.view.View tscriptIndicator;
  @NonNull public final android.widget.TextView tscriptTicket;
  @NonNull public final android.widget.FrameLayout tscriptTicketImage;
  /**
   * Shows the ticket number text, coloured grey or black in executeBindings.
   */
  public final android.widget.TextView tscriptTicketNumber;

  // variables
  private int mSize;
  /**
   * The only input that executeBindings reads; a null value hides the indicator and makes the
   * status image invisible.
   */
  private String mTicketNumber;

  // dirty flags
  private long mDirtyFlags = -1L;

  /**
   * Resolves six view slots, clears the binding tags on the views that have expressions, tags the
   * root so bind() can find this binding again, and schedules the first full bind.
   */
  public TscriptTicketItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // The 6 is the slot count: slots 0 to 3 come from tagged views in the layout, and slots 4 and
    // 5 come from sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.tscriptTicketRoot = (android.widget.RelativeLayout) bindings[0];
    // Tags are used only to locate views during mapBindings, so they are cleared once each view is
    // held in a field.
    this.tscriptTicketRoot.setTag(null);
    this.tscriptTicketStatus = (android.widget.ImageView) bindings[2];
    this.tscriptTicketStatus.setTag(null);
    this.tscriptIndicator = (android.view.View) bindings[3];
    this.tscriptIndicator.setTag(null);
    this.tscriptTicket = (android.widget.TextView) bindings[4];
    this.tscriptTicketImage = (android.widget.FrameLayout) bindings[5];
    this.tscriptTicketNumber = (android.widget.TextView) bindings[1];
    this.tscriptTicketNumber.setTag(null);
    setRootTag(root);
    // Sets the full-refresh bit, so the first executeBindings applies every expression even if no
    // setter is ever called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment, not OR: bit 0x4 alone falls inside the 0x6 mask checked in executeBindings,
        // so every view is refreshed.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Also true straight after construction, because the field starts at -1 before invalidateAll
    // replaces it with 0x4.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 79 routes to setSize and id 95 to setTicketNumber; any other id returns false so the
    // caller knows this layout has no such variable.
    if (79 == variableId) {
        // The Integer is unboxed to int, so passing null for id 79 throws a NullPointerException.
        setSize((Integer) variable);
    }
    else if (95 == variableId) {
        setTicketNumber((String) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the value only: it sets no dirty bit and requests no rebind, so the views do not change
   * when it is called.
   */
  public void setSize(int Size) {
    this.mSize = Size;
  }
  public int getSize() {
    return mSize;
  }
  /**
   * Bit 0x2 marks the ticket number dirty, notifyPropertyChanged(95) tells listeners, and
   * requestRebind schedules executeBindings.
   */
  public void setTicketNumber(@Nullable String TicketNumber) {
    this.mTicketNumber = TicketNumber;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(95);
    super.requestRebind();
  }
  @Nullable
  public String getTicketNumber() {
    return mTicketNumber;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // This binding observes no fields, so every local field id falls to the default branch and
    // reports no change.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  /**
   * Recomputes view state from mTicketNumber whenever bit 0x2 (ticket set) or bit 0x4 (full
   * refresh) is dirty, then writes the results to the views.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and zeroing the flags under the lock means a setter that runs during this pass sets
      // a fresh bit and causes another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean TicketNumberEqualstscriptTicketNumberAndroidStringDidntAdd = false;
    boolean TicketNumberNull = false;
    int tscriptTicketNumberTextColor = 0;
    int tscriptTicketStatusAndroidVISIBLETVGONE = 0;
    boolean tscriptTicketStatusAndroidStringDidntAdd = false;
    java.lang.String TicketNumber = mTicketNumber;
    int tscriptIndicatorAndroidVisibility = 0;

    // 0x6 is 0x2 | 0x4, so either a new ticket number or a full refresh enters this block.
    if ((dirtyFlags & 0x6L) != 0) {
            // read ticketNumber.equals(tscriptTicketNumber.getResources().getString(R.string.tscript_didnt_add))
            if (TicketNumber != null) {
                // Compares with the string resource read from the view's resources; a null ticket
                // leaves the result false.
                TicketNumberEqualstscriptTicketNumberAndroidStringDidntAdd = TicketNumber.equals(tscriptTicketNumber.getResources().getString(com.zenvetia.course.R.string.tscript_didnt_add));
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if(TicketNumberEqualstscriptTicketNumberAndroidStringDidntAdd) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read ticketNumber == null
                TicketNumberNull = (TicketNumber) == (null);
            if ((dirtyFlags & 0x6L) != 0) {
                if(TicketNumberNull) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        // Bit 0x8 marks a non-null ticket and gates the second equals check on the
                        // status view's resources below.
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x200L;
                }
            }

            // read ticketNumber.equals(tscriptTicketNumber.getResources().getString(R.string.tscript_didnt_add)) ? color_gray_acacac : color_black_323232
            if (TicketNumberEqualstscriptTicketNumberAndroidStringDidntAdd) {
                    // Placeholder text is drawn grey and any other value black; a null ticket is
                    // not equal to the placeholder, so it gets black.
                    tscriptTicketNumberTextColor = getColorFromResource(tscriptTicketNumber, com.zenvetia.core.R.color.color_gray_acacac);
            }
            else {
                    tscriptTicketNumberTextColor = getColorFromResource(tscriptTicketNumber, R.color.color_black_323232);
            }

                // read ticketNumber == null ? View.GONE : View.VISIBLE
            tscriptIndicatorAndroidVisibility = TicketNumberNull ? View.GONE : View.VISIBLE;
    }
    // Runs only for a non-null ticket, so equals is never called on null here.
    if ((dirtyFlags & 0x8L) != 0 && TicketNumber != null) {
                // read ticketNumber.equals(tscriptTicketStatus.getResources().getString(R.string.tscript_didnt_add))
                tscriptTicketStatusAndroidStringDidntAdd = (TicketNumber.equals(tscriptTicketStatus.getResources().getString(com.zenvetia.course.R.string.tscript_didnt_add)));
    }
        if ((dirtyFlags & 0x6L) != 0) {
                // read ticketNumber == null ? true : ticketNumber.equals(tscriptTicketStatus.getResources().getString(R.string.tscript_didnt_add))
                tscriptTicketStatusAndroidStringDidntAdd = TicketNumberNull ? true : tscriptTicketStatusAndroidStringDidntAdd;
                if ((dirtyFlags & 0x6L) != 0) {
                    if(tscriptTicketStatusAndroidStringDidntAdd) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // read ticketNumber == null ? true : ticketNumber.equals(tscriptTicketStatus.getResources().getString(R.string.tscript_didnt_add)) ? View.INVISIBLE : View.VISIBLE
                tscriptTicketStatusAndroidVISIBLETVGONE = tscriptTicketStatusAndroidStringDidntAdd ? View.INVISIBLE : View.VISIBLE;
        }

    // View writes happen only after all values are computed, and only when the ticket or the full
    // refresh was dirty.
    if ((dirtyFlags & 0x6L) != 0) {
        this.tscriptTicketStatus.setVisibility(tscriptTicketStatusAndroidVISIBLETVGONE);
        this.tscriptIndicator.setVisibility(tscriptIndicatorAndroidVisibility);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.tscriptTicketNumber, TicketNumber);
        this.tscriptTicketNumber.setTextColor(tscriptTicketNumberTextColor);
    }
  }

  @NonNull
  public static TscriptTicketItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static TscriptTicketItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates the layout and creates this binding for it, attaching it to root
    // only if attachToRoot is true.
    return android.databinding.DataBindingUtil.<TscriptTicketItemBinding>inflate(inflater, com.zenvetia.course.R.layout.tscript_ticket_item, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static TscriptTicketItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static TscriptTicketItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Inflates with no parent, then checks the root tag in bind before constructing the binding.
    return bind(inflater.inflate(com.zenvetia.course.R.layout.tscript_ticket_item, null, false), bindingComponent);
  }
  @NonNull
  public static TscriptTicketItemBinding bind(@NonNull android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static TscriptTicketItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // The root must carry the layout tag string; a view inflated from any other layout fails here
    // with a RuntimeException that shows the tag it found.
    if (!"layout/tscript_ticket_item_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new TscriptTicketItemBinding(bindingComponent, view);
  }
}
