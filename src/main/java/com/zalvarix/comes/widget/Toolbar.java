/*
 * Builds an app bar on a ConstraintLayout: a navigation TextView pinned left, a row of menu
 * TextViews pinned right, and a single-line title stretched between two margins. init reads XML
 * attributes into fields, and only then do initNavigation, initMenu and initTitle build the child
 * views from those fields, so every field a builder reads must be set first. Each Menu in mMenus
 * has one TextView in mMenuLayout. A menu with items opens one reused Dialog that lists them; a
 * menu without items reports its click to the menu listener. onMeasure sets the height from the
 * title and navigation views plus top padding.
 */
package com.zalvarix.comes.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.core.base.RecycleViewAdapter;
import com.zalvarix.comes.utils.google.Optional;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * toolbar = [navigation ] + [title] + [menu/action items]
 */
public class Toolbar extends ConstraintLayout implements View.OnClickListener {
    /**
     * Background of each row in the menu-item popup.
     */
    private static final int COLOR_TOOL_BAR = 0xffffffff;
    /**
     * Default text color for navigation, title and menu, used only when an attribute set is
     * present but lacks that color.
     */
    private static final int FONT_COLOR_DEFAULT = 0xff000000;

    private CharSequence mNavigationText;
    /**
     * Font fields stay 0 when the view is built without attributes, because only the attribute
     * branch of init sets them.
     */
    private int mNavigationFontColor;
    private float mNavigationFontSize;
    private Drawable mNavigationIcon;
    private TextView mNavigationView;
    /**
     * Tri-state: null when tb_navBack is absent. Otherwise it overrides the icon/text rule for
     * visibility and, when true, installs the finish-on-click listener.
     */
    private Boolean mNavigationBack;

    private CharSequence mTitleText;
    private int mTitleFontColor;
    private float mTitleFontSize;
    private TextView mTitleView;
    private boolean mTitleShow;
    private int mTitleMarginLeft;
    private int mTitleMarginRight;
    /**
     * Gravity flags for the title text. Defaults to centered both ways.
     */
    private int mTitleGravity;

    private int mMenuFontColor;
    private float mMenuFontSize;
    /**
     * Parallel to the children of mMenuLayout: each entry has exactly one built TextView, added in
     * the same order.
     */
    private List<Menu> mMenus = new LinkedList<>();
    private LinearLayout mMenuLayout;

    /**
     * One popup shared by all menus and built on first use. menuClear drops it so the next popup
     * is rebuilt.
     */
    private Dialog popupDialog;

    private OnNavigationClickListener mOnNavigationClickListener;
    private OnMenuClickListener mOnMenuClickListener;
    private OnMenuItemClickListener mOnMenuItemClickListener;

    public Toolbar(Context context) {
        super(context);
        init(context, null);
    }

    public Toolbar(Context context, AttributeSet set) {
        super(context, set);
        init(context, set);
    }

    public Toolbar(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
        init(context, set);
    }

    private void init(Context context, AttributeSet attributeSet) {
        if (attributeSet != null) {
            // indices are positions within R.styleable.toolbar
            TypedArray ta = context.obtainStyledAttributes(attributeSet, R.styleable.toolbar);
            if (null != ta) {
                // navigation
                mNavigationText = ta.getText(R.styleable.toolbar_tb_navigation);
                mNavigationFontColor = ta.getColor(R.styleable.toolbar_tb_navigationTextColor, FONT_COLOR_DEFAULT);
                // attribute dimensions are in pixels; sizes are kept in scaled points
                float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
                // Dimension is divided by scaledDensity so setTextSize, which takes sp, gets the
                // intended size. Example: 45px at scaledDensity 3 gives 15. The fallback 15 *
                // scaledDensity therefore comes back as 15.
                mNavigationFontSize = ta.getDimension(R.styleable.toolbar_tb_navigationTextSize, 15 * scaledDensity) / scaledDensity;

                mNavigationIcon = ta.getDrawable(R.styleable.toolbar_tb_navigationIcon);
                // Null when the attribute is absent, which keeps the back flag tri-state.
                mNavigationBack = getBooleanValue(ta, R.styleable.toolbar_tb_navBack);
                // title
                mTitleText = ta.getText(R.styleable.toolbar_tb_title);
                mTitleFontColor = ta.getColor(R.styleable.toolbar_tb_titleTextColor, FONT_COLOR_DEFAULT);
                mTitleFontSize = ta.getDimension(R.styleable.toolbar_tb_titleTextSize, 18 * scaledDensity) / scaledDensity;
                mTitleGravity = ta.getInt(R.styleable.toolbar_tb_titleGravity, Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
                // Default margins of 40dp on each side leave room for the navigation and menu
                // views under the stretched title.
                mTitleMarginLeft = ta.getDimensionPixelSize(R.styleable.toolbar_tb_titleMarginLeft, dip2px(context, 40));
                mTitleMarginRight = ta.getDimensionPixelSize(R.styleable.toolbar_tb_titleMarginRight, dip2px(context, 40));
                mTitleShow = ta.getBoolean(R.styleable.toolbar_tb_titleShow, true);
                // menu
                mMenuFontColor = ta.getColor(R.styleable.toolbar_tb_menusTextColor, FONT_COLOR_DEFAULT);
                mMenuFontSize = ta.getDimension(R.styleable.toolbar_tb_menusTextSize, 15 * scaledDensity) / scaledDensity;
                // The cast to String picks the CharSequence constructor; a bare null would match
                // both the CharSequence and Integer overloads.
                Menu menu = new Menu(MENU_SIMPLE_NAME, (String) null);
                menu.text = ta.getText(R.styleable.toolbar_tb_menu);
                // A per-menu color falls back to the shared menu color. The size on the next line
                // does the same, converted to pixels and back to sp.
                menu.fontColor = ta.getColor(R.styleable.toolbar_tb_menuTextColor, mMenuFontColor);
                menu.fontSize = ta.getDimension(R.styleable.toolbar_tb_menuTextSize, mMenuFontSize * scaledDensity) / scaledDensity;
                // 0 means no icon, so this menu's icon is never null.
                menu.icon = ta.getResourceId(R.styleable.toolbar_tb_menuIcon, 0);
                menu.show = getBooleanValue(ta, R.styleable.toolbar_tb_menuShow);
                menu.enable = getBooleanValue(ta, R.styleable.toolbar_tb_menuEnable);
                // add simply menu
                if (!TextUtils.isEmpty(menu.text) || menu.icon != 0) {
                    mMenus.add(menu);
                }

                // Recycled only after the last attribute read, as TypedArray must not be used
                // after recycle.
                ta.recycle();
            }
        }

        // A back-enabled toolbar with neither text nor icon gets the default back drawable, so it
        // has something to show.
        if (mNavigationBack != null && mNavigationBack && TextUtils.isEmpty(mNavigationText) && mNavigationIcon == null) {
            mNavigationIcon = getDrawable(context, R.drawable.actionbar_button_back);
        }

        initNavigation(context);
        initMenu(context);
        initTitle(context);
        // Only an unpadded top is replaced with the status bar height, which puts the content
        // below the status bar. An explicit top padding of 1px or more is left alone.
        if (getPaddingTop() < 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setPadding(getPaddingLeft(), getStatusBarHeight(), getPaddingRight(), getPaddingBottom());
        }

        // Runs in the constructor, so a later onNavClickListener call replaces this finish
        // behavior; only one navigation listener is held.
        if (mNavigationBack != null && mNavigationBack) {
            onNavClickToFinish();
        }
    }

    // init navigation
    private void initNavigation(Context context) {
        mNavigationView = new TextView(context);
        mNavigationView.setId(R.id.toolbar_navigation);
        // drawable
        mNavigationView.setCompoundDrawablesWithIntrinsicBounds(mNavigationIcon, null, null, null);
        mNavigationView.setText(mNavigationText == null ? "" : mNavigationText);
        mNavigationView.setTextSize(mNavigationFontSize);
        mNavigationView.setCompoundDrawablePadding(dip2px(getContext(), 5));
        mNavigationView.setTextColor(mNavigationFontColor);
        mNavigationView.setGravity(Gravity.CENTER);
        boolean showable = mNavigationIcon != null || !TextUtils.isEmpty(mNavigationText);
        // shown = back flag if set, otherwise whether there is an icon or text
        mNavigationView.setVisibility(Optional.fromNullable(mNavigationBack).or(showable) ? VISIBLE : GONE);

        int padding = dip2px(context, 12);
        mNavigationView.setPadding(padding, padding, padding, padding);

        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.topToTop = LayoutParams.PARENT_ID;
        layoutParams.bottomToBottom = LayoutParams.PARENT_ID;
        layoutParams.leftToLeft = LayoutParams.PARENT_ID;
        // Vertically centered at the parent's left edge, 8dp in.
        layoutParams.leftMargin = dip2px(context, 8); // default value
        mNavigationView.setLayoutParams(layoutParams);

        addView(mNavigationView);

        // Clicks go through onClick, which routes by view id.
        mNavigationView.setOnClickListener(this);
    }

    // init menu
    private void initMenu(Context context) {
        mMenuLayout = new LinearLayout(context);
        mMenuLayout.setId(R.id.toolbar_menu_layout);
        // Builds one view per menu parsed from XML, so at this point there is at most one.
        for (int i = 0; i < mMenus.size(); i++) {
            Menu menu = mMenus.get(i);
            // add
            mMenuLayout.addView(buildMenu(context, menu));
        }

        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.topToTop = LayoutParams.PARENT_ID;
        layoutParams.bottomToBottom = LayoutParams.PARENT_ID;
        // Vertically centered and pinned to the parent's right edge, laid out horizontally in list
        // order.
        layoutParams.rightToRight = LayoutParams.PARENT_ID;
        mMenuLayout.setLayoutParams(layoutParams);

        // add
        addView(mMenuLayout);
    }

    // init title
    private void initTitle(Context context) {
        mTitleView = new TextView(context);
        mTitleView.setText(mTitleText == null ? "" : mTitleText);
        mTitleView.setTextSize(mTitleFontSize);
        mTitleView.setTextColor(mTitleFontColor);
        mTitleView.setLines(1);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleView.setGravity(mTitleGravity);
        mTitleView.setVisibility(mTitleShow ? VISIBLE : GONE);

        // Width 0 with both left and right constrained to the parent makes the title fill the
        // parent minus its margins.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        // Fixed to the theme's action bar size, replacing WRAP_CONTENT. onMeasure builds the bar
        // height from this.
        layoutParams.height = this.getActionBarHeight();

        layoutParams.rightMargin = mTitleMarginRight;
        layoutParams.leftMargin = mTitleMarginLeft;
        layoutParams.leftToLeft = LayoutParams.PARENT_ID;
        layoutParams.rightToRight = LayoutParams.PARENT_ID;
        layoutParams.topToTop = LayoutParams.PARENT_ID;
        layoutParams.bottomToBottom = LayoutParams.PARENT_ID;
        mTitleView.setLayoutParams(layoutParams);

        // Added last, so the title is drawn above the navigation and menu views it spans.
        addView(mTitleView);
    }

    /**
     * Changes only the view. mTitleText and visibility stay as they were, so a title hidden by
     * tb_titleShow stays hidden.
     */
    public Toolbar setTitle(CharSequence title) {
        mTitleView.setText(title);
        return this;
    }

    public interface OnNavigationClickListener {
        void onNavigationClick(View view);
    }

    public interface OnMenuClickListener {
        void onMenuClick(Menu menu);
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(Menu menu, MenuItem menuItem);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // The 0.5 rounds to the nearest pixel. Example: 12dp at density 2.75 is 33.0, plus 0.5,
        // cast to 33.
        return (int) (dpValue * scale + 0.5f);
    }

    private static Drawable getDrawable(Context context, @DrawableRes int resId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Below Lollipop, the deprecated Resources lookup is used instead.
            return context.getTheme().getDrawable(resId);
        } else {
            return context.getResources().getDrawable(resId);
        }
    }

    private static int getColor(Context context, @ColorRes int resId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColor(resId);
        } else {
            return context.getResources().getColor(resId);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the navigation view uses this listener; menu views have their own click lambdas.
        switch (v.getId()) {
            case R.id.toolbar_navigation:
                if (mOnNavigationClickListener != null) {
                    mOnNavigationClickListener.onNavigationClick(v);
                }
                break;
            default:
        }
    }

    /* Navigation START ************************************************************************************************/

    /**
     * navigation text
     *
     * @param text text
     * @return Toolbar
     */
    public Toolbar navText(String text) {
        // Only text is updated. Visibility is not recomputed, so a navigation view hidden for
        // lacking text or icon stays GONE until navShow(true).
        mNavigationText = text;
        mNavigationView.setText(text);
        return this;
    }

    /**
     * navigation is show
     *
     * @param show show
     * @return Toolbar
     */
    public Toolbar navShow(boolean show) {
        // Sets visibility outright and overrides the back flag and icon/text rule from
        // construction.
        mNavigationView.setVisibility(show ? VISIBLE : GONE);
        return this;
    }

    /**
     * onClick > finish
     *
     * @return Toolbar
     */
    public Toolbar onNavClickToFinish() {
        onNavClickListener(v -> {
            Context context = getContext();
            // Only a direct Activity context finishes. A context wrapped around an Activity fails
            // the instanceof check, and the click does nothing.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                // Skips a second finish while the activity is already finishing.
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        });
        return this;
    }

    /**
     * onClick listener
     * @param listener listener
     * @return Toolbar
     */
    public Toolbar onNavClickListener(OnNavigationClickListener listener) {
        // Replaces any earlier listener, including the one installed by onNavClickToFinish.
        mOnNavigationClickListener = listener;
        return this;
    }
    /* Navigation END **************************************************************************************************/


    /* Menu/Action items START *****************************************************************************************/

    public Toolbar menuAdd(Menu menu) {
        mMenus.add(menu);
        // The view is styled once here. Later changes to the Menu's fields do not restyle it.
        this.mMenuLayout.addView(buildMenu(getContext(), menu));
        return this;
    }

    public Toolbar setMenus(Menu... menus) {
        // Clears both the list and the views first, so the list and layout stay paired. Duplicate
        // Menu objects are kept, each with its own view.
        menuClear();
        mMenus.addAll(Arrays.asList(menus));
        for (int i = 0; i < mMenus.size(); i++) {
            Menu menu = mMenus.get(i);
            // add
            mMenuLayout.addView(buildMenu(getContext(), menu));
        }
        return this;
    }

    public Toolbar menuClear() {
        mMenus.clear();
        mMenuLayout.removeAllViews();
        // Only the reference is dropped. The next popup builds a new dialog, recycler and adapter.
        popupDialog = null;
        return this;
    }

    private TextView buildMenu(Context context, Menu menu) {
        TextView menuView = new TextView(context);
        buildMenuStyle(menuView, menu);

        menuView.setOnClickListener(v -> {
            // Any Menu with a non-null item list, even an empty one, opens the popup and never
            // reaches the menu click listener.
            if (menu.menuItems != null) {
                showMenuItems(v, menu);
            } else if (mOnMenuClickListener != null) {
                mOnMenuClickListener.onMenuClick(menu);
            }
        });

        menuView.setGravity(Gravity.CENTER);
        int padding = dip2px(context, 10);
        menuView.setPadding(padding, padding, padding, padding);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = dip2px(context, 5);
        menuView.setLayoutParams(layoutParams);
        return menuView;
    }

    private void buildMenuStyle(TextView menuView, Menu menu) {
        // The icon sits at the right of the text. A null icon becomes 0, meaning no drawable.
        menuView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                Optional.fromNullable(menu.icon).or(0),
                0);
        menuView.setCompoundDrawablePadding(dip2px(getContext(), 8));
        menuView.setText(Optional.fromNullable(menu.text).or(""));
        // Each null field falls back to a toolbar-wide or fixed default: menu color and size,
        // enabled true, shown true.
        menuView.setTextColor(Optional.fromNullable(menu.fontColor).or(mMenuFontColor));
        menuView.setTextSize(Optional.fromNullable(menu.fontSize).or(mMenuFontSize));
        menuView.setEnabled(Optional.fromNullable(menu.enable).or(true));
        menuView.setVisibility(!Optional.fromNullable(menu.show).or(true) ? GONE : VISIBLE);
    }

    private Dialog showMenuItems(View view, Menu menu) {
        // create or get
        RecycleViewAdapter adapter;
        // The first call builds the adapter, recycler and dialog. Later calls find the adapter
        // again through the recycler's id.
        if (popupDialog == null) {
            adapter = new RecycleViewAdapter<MenuItem>() {
                @Override
                protected View getItemLayoutView(ViewGroup parent, int viewType) {
                    TextView view = new TextView(parent.getContext());
                    // Rows show only the item's text in fixed black on the toolbar color. Other
                    // MenuItem fields are not applied.
                    view.setTextColor(FONT_COLOR_DEFAULT);
                    int padding = dip2px(Toolbar.this.getContext(), 10);
                    view.setPadding(padding, padding, padding, padding);
                    view.setBackgroundColor(COLOR_TOOL_BAR);
                    view.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                    view.setId(R.id.toolbar_menu_item_view);
                    return view;
                }

                @Override
                protected boolean onBindData(ItemViewHolder holder, int position) {
                    TextView view = (TextView) holder.findViewById(R.id.toolbar_menu_item_view);
                    view.setText(this.getItem(position).text);
                    return true;
                }

                @Override
                public int getItemLayout(int viewType) {
                    return 0;
                }
            };

            // create new
            RecyclerView recyclerView = new RecyclerView(getContext());
            recyclerView.setId(R.id.toolbar_menu_recycler_view);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // set adapter
            recyclerView.setAdapter(adapter);

            popupDialog = new Dialog(getContext());
            popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The popup does not dim the screen behind it, and touching outside cancels it.
            popupDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            popupDialog.setCanceledOnTouchOutside(true);
            popupDialog.setCancelable(true);
            popupDialog.setContentView(recyclerView);

            WindowManager.LayoutParams lp = popupDialog.getWindow().getAttributes();
            // Anchored to the window's top-right corner, whichever menu view was clicked.
            lp.gravity = Gravity.RIGHT | Gravity.TOP;
            popupDialog.getWindow().setAttributes(lp);
        } else {
            RecyclerView recyclerView = popupDialog.findViewById(R.id.toolbar_menu_recycler_view);
            adapter = (RecycleViewAdapter) recyclerView.getAdapter();
        }

        // bound to the menu currently shown, since the dialog is reused between menus
        adapter.setOnItemClickListener((view1, position) -> {
            // Dismissed before the callback, so a listener that opens another popup is not hidden
            // by this dismiss.
            popupDialog.dismiss();
            if (mOnMenuItemClickListener != null) {
                mOnMenuItemClickListener.onMenuItemClick(menu, menu.menuItems.get(position));
            }
        });

        // The data is swapped on each show, so the reused dialog lists the clicked menu's items.
        adapter.setDataCollection(menu.menuItems);
        popupDialog.show();

        return popupDialog;
    }

    /**
     * menu class
     * <p>
     * if use only @text @icon do not set list items
     */
    public static class Menu {
        /**
         * Boxed fields use null for unset, so the toolbar's defaults apply in buildMenuStyle and
         * merge can tell which fields to fill.
         */
        public String name;
        public Integer fontColor;
        public Integer icon;
        public CharSequence text;
        public Float fontSize;
        public Boolean show;
        public Boolean enable;

        /**
         * Null until addItem. Once set, a click on the menu opens the popup instead of calling the
         * menu listener.
         */
        List<MenuItem> menuItems;

        public Menu(String name, CharSequence text) {
            this.text = text;
            this.name = name;
        }

        public Menu(String name, Integer icon) {
            this.icon = icon;
            this.name = name;
        }

        public Menu(String name, CharSequence text, Integer icon) {
            this.text = text;
            this.name = name;
            this.icon = icon;
        }

        public Menu addItem(MenuItem menuItem) {
            // The list is created lazily, so a menu without addItem calls keeps null and stays a
            // plain action.
            if (menuItems == null) menuItems = new LinkedList<>();
            menuItems.add(menuItem);
            return this;
        }

        /**
         * Fills only this menu's null fields from the other one. Example: this has text "A" and no
         * icon, the other has text "B" and icon 5; the result is "A" with icon 5. The item list
         * reference is shared, not copied.
         */
        public void merge(Menu menu) {
            if (this == menu) return;
            if (this.name == null) this.name = menu.name;
            if (this.fontColor == null) this.fontColor = menu.fontColor;
            if (this.icon == null) this.icon = menu.icon;
            if (this.text == null) this.text = menu.text;
            if (this.fontSize == null) this.fontSize = menu.fontSize;
            if (this.enable == null) this.enable = menu.enable;
            if (this.show == null) this.show = menu.show;
            if (this.menuItems == null) this.menuItems = menu.menuItems;
        }
    }

    /**
     * MenuItem class
     * <p>
     * only support text
     */
    public static class MenuItem {
        public String name;
        public Integer fontColor;
        public Drawable icon;
        public CharSequence text;
        public Float fontSize;
        public Boolean enable;

        public MenuItem(String name, CharSequence text) {
            this.text = text;
            this.name = name;
        }

        public MenuItem(String name, Drawable icon) {
            this.icon = icon;
            this.name = name;
        }

        /**
         * Same rule as Menu.merge: only null fields are taken from the argument, and merging with
         * itself does nothing.
         */
        public void merge(MenuItem menu) {
            if (this == menu) return;
            if (this.name == null) this.name = menu.name;
            if (this.fontColor == null) this.fontColor = menu.fontColor;
            if (this.icon == null) this.icon = menu.icon;
            if (this.text == null) this.text = menu.text;
            if (this.fontSize == null) this.fontSize = menu.fontSize;
            if (this.enable == null) this.enable = menu.enable;
        }
    }

    /**
     * menu onClick listener
     * @param listener listener
     * @return Toolbar
     */
    public Toolbar onMenuClickListener(OnMenuClickListener listener) {
        mOnMenuClickListener = listener;
        return this;
    }

    /**
     * menu-item on click listener
     * @param listener listener
     * @return Toolbar
     */
    public Toolbar onMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
        return this;
    }
    /* Menu/Action items END *****************************************************************************************/

    /* Utils START ***************************************************************************************************/
    public static String MENU_SIMPLE_NAME = "simple_name";

    @Nullable
    private Boolean getBooleanValue(TypedArray ta, int index) {
        // Null for an absent attribute, so callers can tell unset from false. A present value is
        // read with true as fallback.
        return ta.hasValue(index) ? ta.getBoolean(index, true) : null;
    }

    private int getVerticalMargins(View v) {
        // The cast holds for the title and navigation views, whose ConstraintLayout params extend
        // MarginLayoutParams.
        ViewGroup.MarginLayoutParams p  = (MarginLayoutParams) v.getLayoutParams();
        return p.topMargin + p.bottomMargin;
    }
    /* Utils END *****************************************************************************************************/

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Title height is the action bar size plus vertical margins. The max with 0 keeps the
        // value non-negative.
        int titleViewHeight = Math.max(0, mTitleView.getMeasuredHeight() + getVerticalMargins(mTitleView));

        final int titleHeight = Math.max(titleViewHeight,
                mNavigationView.getMeasuredHeight() + getVerticalMargins(mNavigationView));
        // The menu layout and bottom padding are not counted. Example: title 168px, navigation
        // 120px, top padding 72px gives 240px.
        final int height = titleHeight + this.getPaddingTop();

        // An EXACTLY spec keeps the spec size, and AT_MOST takes the smaller of the two. Width is
        // kept from the ConstraintLayout pass above.
        int measuredHeight = View.resolveSizeAndState(height, heightMeasureSpec, height << 16);
        this.setMeasuredDimension(this.getMeasuredWidth(), measuredHeight);
    }

    public int getActionBarHeight() {
        int actionBarHeight;
        final TypedArray styles = getContext().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        // 0 when the theme does not define actionBarSize. The title then gets zero height.
        actionBarHeight = styles.getDimensionPixelSize(0, 0);
        styles.recycle();
        return actionBarHeight;
    }

    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        // Looks up the platform's status bar dimension by name. The result is 0 when the resource
        // is not found.
        int resourceIdStatusHeight = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceIdStatusHeight > 0)
            statusBarHeight = this.getResources().getDimensionPixelSize(resourceIdStatusHeight);
        return statusBarHeight;
    }
}
