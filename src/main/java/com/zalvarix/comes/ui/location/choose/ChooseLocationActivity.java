/*
 * Screen that lists provinces grouped by first letter and returns the tapped one to its caller as
 * an activity result. onCreate binds views, attaches the adapter and asks the presenter to load
 * provinces. The presenter answers through setProvinces with a letter-to-position map and a flat
 * list sorted by letter. The side index uses that map to scroll to the first province under a
 * touched letter. Row taps go to selectProvinces, which subclasses override to add steps before
 * the result is set.
 */
package com.zalvarix.comes.ui.location.choose;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvarix.comes.R;
import com.zalvarix.comes.core.base.BaseMvpActivity;
import com.zalvarix.comes.data.bean.Province;
import com.zalvarix.comes.widget.QuickIndexView;

import java.util.List;
import java.util.Map;

/**
 * 选择定位的activity
 */
public class ChooseLocationActivity extends BaseMvpActivity<ChooseLocationView, ChooseLocationPresenter>
        implements ChooseLocationView {

    /**
     * The caller receives the chosen Province under the extra "province" in onActivityResult, with
     * this requestCode and RESULT_OK.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ChooseLocationActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @BindView(R.id.rv_location)
    RecyclerView recyclerView;
    @BindView(R.id.quickIndexView)
    QuickIndexView quickIndexView;

    /**
     * Null until setProvinces runs; the index listener ignores touches until then.
     */
    protected Map<String, Integer> letter2Position;
    protected ChooseLocationAdapter adapter;

    @Override
    @NonNull
    public ChooseLocationPresenter createPresenter() {
        return new ChooseLocationPresenter();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_select);
        ButterKnife.bind(this);
        adapter = new ChooseLocationAdapter();
        adapter.setOnItemClickListener(this::selectProvinces);
        recyclerView.setAdapter(adapter);
        // The query starts after the adapter is attached, so the results always have an adapter to
        // fill.
        getPresenter().queryProvince();

        quickIndexView.setOnIndexChangeListener(s -> {
            // A touch before loading, or on a letter with no entry in the map, is ignored instead
            // of scrolling.
            if (letter2Position == null) {
                return;
            }
            Integer integer = letter2Position.get(s);
            if (integer == null) {
                return;
            }
            recyclerView.scrollToPosition(integer);
        });

    }

    @Override
    public void setProvinces(Map<String, Integer> letterMap, List<Province> provinceLetters) {
        this.letter2Position = letterMap;
        // With the presenter's LinkedHashMap, the index letters keep their insertion order, which
        // is the sorted letter order.
        String[] letters = new String[letterMap.keySet().size()];
        quickIndexView.setLetter(letterMap.keySet().toArray(letters));
        quickIndexView.invalidate();
        adapter.setDataCollection(provinceLetters);
        adapter.notifyDataSetChanged();
    }

    /**
     * Province goes through putExtra, so it must be Serializable or Parcelable; the screen
     * finishes right after setting the result.
     */
    protected void selectProvinces(View view, int position) {
        Intent data = new Intent();
        data.putExtra("province", adapter.getItem(position));
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
