/*
 * Shows a searchable, letter-indexed list of countries with their codes, and stores the code the
 * user picks. loadCountryList reads an asset JSON on a worker thread, keeps the enabled entries,
 * attaches name spellings and the JSON group letter, sorts them, and then builds the RecyclerView
 * on the UI thread. Two search fields, a large one in the expanded app bar and a small one in the
 * collapsed toolbar, mirror each other's text. Every edit reschedules a debounced filter through
 * searchHandler, and an IME search action runs it at once. The sidebar jumps to a letter, and the
 * app bar's scroll state decides which search field is visible.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.drarano.cloudmeeting.BaseActivity;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.bean.net.CountryListAllBean;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;
import com.drarano.cloudmeeting.meeting.util.MessageHandler;
import com.drarano.cloudmeeting.meeting.util.SpUtils;
import com.drarano.cloudmeeting.meeting.util.ToastUtils;
import com.drarano.cloudmeeting.meeting.util.chosecountry.CountryItemDecoration;
import com.drarano.cloudmeeting.meeting.util.chosecountry.CountryNameConverter;
import com.drarano.cloudmeeting.meeting.util.chosecountry.CountrySearcher;
import com.drarano.cloudmeeting.meeting.util.chosecountry.CountrySortComparator;
import com.drarano.cloudmeeting.meeting.util.chosecountry.CountrySortModel;
import com.drarano.cloudmeeting.meeting.util.chosecountry.CountrySortNewAdapter;
import com.drarano.cloudmeeting.meeting.util.chosecountry.SideBar;
import com.drarano.cloudmeeting.meeting.util.listener.AppBarStateChangeListener;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;

public class CountryListActivity extends BaseActivity {

    @BindView(R.id.et_search_big)
    EditText etSearchBig;
    @BindView(R.id.ll_search_big_input)
    LinearLayout llSearchBigInput;
    @BindView(R.id.rl_search_big)
    LinearLayout rlSearchBig;
    @BindView(R.id.tv_search_small)
    TextView tvSearchSmall;
    @BindView(R.id.tv_country_sel_hint)
    TextView tvCountrySelHint;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search_clear)
    ImageView ivSearchClear;
    @BindView(R.id.tv_search_cancel)
    TextView tvSearchCancel;
    @BindView(R.id.ll_search_small_input)
    LinearLayout llSearchSmallInput;
    @BindView(R.id.rl_search_small)
    RelativeLayout rlSearchSmall;
    @BindView(R.id.tb_search_small)
    Toolbar tbSearchSmall;
    @BindView(R.id.title_person_ctl)
    CollapsingToolbarLayout titlePersonCtl;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.rv_country_list)
    RecyclerView rvCountryList;

    @BindView(R.id.iv_show_left_back)
    ImageView iv_show_left_back;
    @BindView(R.id.country_dialog)
    TextView countryDialog;
    @BindView(R.id.country_sidebar)
    SideBar countrySidebar;

    private CountryNameConverter pinyinHelper;
    private CountrySortComparator countrySortComparator;
    private CountrySearcher countrySearcher;

    /**
     * Latest state reported by the app bar listener; it starts as EXPANDED, matching the big
     * search field shown first.
     */
    private AppBarStateChangeListener.State appBarState = AppBarStateChangeListener.State.EXPANDED;

    /**
     * Debounce delay for typed search: each edit cancels the pending filter and waits this long
     * again, so typing "chi" quickly runs a single filter about 1500 ms after the last key.
     */
    public long searchDelayMillis = 1500;
    /**
     * The callback ignores messages; the handler is only used to post and cancel searchRunnable on
     * the main thread.
     */
    private MessageHandler searchHandler = new MessageHandler(new MessageHandler.HandlerCallback() {
        @Override
        public void handleMessage(Message msg) {
        }
    });
    //当前搜索框输入文字的缓存
    String searchKeyword = "";

    //搜索调度任务
    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            filterCountries(searchKeyword);
        }
    };

    /**
     * Filled on the worker thread in loadCountryList and read afterwards on the UI thread; it is
     * the full sorted list that an empty keyword restores.
     */
    public ArrayList<CountrySortModel> countryList = null;
    private CountrySortNewAdapter countryAdapter;
    LinearLayoutManager layoutManager;
    CountryItemDecoration itemDecoration = null;

    /**
     * Shared failure path for an empty list or any exception during loading: it shows an error and
     * closes the screen, so no empty list is ever shown.
     */
    public Runnable loadFailedRunnable = new Runnable() {
        @Override
        public void run() {
            ToastUtils.showError(getString(R.string.get_country_from_json_fail));
            finish();
        }
    };

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_country_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields right after super.onCreate, so the listeners set up in
        // initViews2 see non-null views.
        ButterKnife.bind(this);

    }

    @Override
    protected void initViews2() {
        tvSearchSmall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the small search swaps the search label and back icon for the input row
                // and raises the keyboard; tvSearchCancel reverses the three visibility changes.
                llSearchSmallInput.setVisibility(View.VISIBLE);
                tvSearchSmall.setVisibility(View.GONE);
                iv_show_left_back.setVisibility(View.GONE);
                MeetingUtils.showKeyboard(etSearch);
            }
        });

        ivSearchClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");
            }
        });

        tvSearchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSearchSmall.setVisibility(View.VISIBLE);
                llSearchSmallInput.setVisibility(View.GONE);
                iv_show_left_back.setVisibility(View.VISIBLE);
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rescheduling first means the filter uses this field's current text even when the
                // mirroring below changes the other field.
                scheduleSearch(etSearch, searchDelayMillis);
                //同步大的输入框的值
                String etSearchString = etSearch.getText().toString();
                String etSearchStringBig = etSearchBig.getText().toString();
                // Mirroring stops after one round trip: setting the big field fires its watcher,
                // which finds both texts equal and leaves the small one alone. Both watchers call
                // scheduleSearch, and the second removes the first's pending run, so only one
                // filter runs. When both fields are empty nothing is set.
                if (TextUtils.isEmpty(etSearchStringBig)) {
                    if (!TextUtils.isEmpty(etSearchString)) {
                        etSearchBig.setText(etSearchString);
                    }
                } else if (!etSearchStringBig.equals(etSearchString)) {
                    etSearchBig.setText(etSearchString);
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //若点击的是搜索 则立即执行搜索
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    scheduleSearch(etSearch, 0);
                }
                // Returning true consumes every editor action, not only search, so the IME never
                // gets the default handling from this field.
                return true;
            }
        });
        etSearchBig.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                scheduleSearch(etSearchBig, searchDelayMillis);

                //同步小的输入框的值
                String etSearchString = etSearch.getText().toString();
                String etSearchStringBig = etSearchBig.getText().toString();
                if (TextUtils.isEmpty(etSearchString)) {
                    if (!TextUtils.isEmpty(etSearchStringBig)) {
                        etSearch.setText(etSearchStringBig);
                    }
                } else if (!etSearchString.equals(etSearchStringBig)) {
                    etSearch.setText(etSearchStringBig);
                }
            }
        });
        etSearchBig.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //若点击的是搜索 则立即执行搜索
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    scheduleSearch(etSearchBig, 0);
                }
                return true;
            }
        });
        iv_show_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //初始化sidebar
        countrySidebar.setTextView(countryDialog);
        //设置列表右边的字母索引的点击监听事件
        countrySidebar.setOnTouchingLetterChangedListener(new SideBar.OnLetterChangedListener(){
            @Override
            public void onTouchingLetterChanged(String s) {
                //获取当前点击/滑动的字母，根据字母在集合姓名中的位置，将列表的指定位置显示到屏幕上方
                if (countryAdapter == null) {
                    return;
                }
                int position = countryAdapter.getPositionForSection(s.charAt(0));
                // -1 means no entry falls under that letter, and the list is left where it is.
                if(position != -1){
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });

        //设置透明图标伴随着滑动渐变
        appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                super.onOffsetChanged(appBarLayout, i);
                if(tvSearchSmall != null) {
                    // Alpha grows with how far the bar has collapsed: offset 0 gives 0
                    // (invisible), and with a total scroll range of 300, offset -150 gives 0.5 and
                    // -300 gives 1.
                    tvSearchSmall.setAlpha(Math.abs(i * 1.0f) / appBarLayout.getTotalScrollRange());
                }
            }

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                //缓存当前AppBar的状态
                appBarState = state;
                //还原状态
                iv_show_left_back.setVisibility(View.VISIBLE);
                llSearchSmallInput.setVisibility(View.GONE);
                if (state == State.EXPANDED) {
                    //展开态 则输入框应显示大的输入框
                    tvCountrySelHint.setVisibility(View.VISIBLE);
                    tvSearchSmall.setVisibility(View.GONE);

                    //若大输入框存在文字，则需要把光标定位到当前的位置
                    String inputStr = etSearchBig.getText().toString();
                    if(!TextUtils.isEmpty(inputStr)) {
                        // Moves the cursor to the end of existing text, e.g. to position 5 for
                        // "china", so further typing continues the query.
                        etSearchBig.setSelection(inputStr.length());
                    }
                } else if (state == State.COLLAPSED) {
                    tvSearchSmall.setVisibility(View.VISIBLE);
                } else {
                    //IDLE态 则输入框应显示小的输入框
                    tvCountrySelHint.setVisibility(View.INVISIBLE);
                    tvSearchSmall.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Captures the text when it is scheduled and replaces any pending run, so with delay 0 the
     * filter runs on the next handler pass using this field's text.
     */
    private void scheduleSearch(EditText currEditText, long delay) {
        //更新搜索缓存
        searchKeyword = currEditText.getText().toString();
        //清理上一次的任务
        searchHandler.removeCallbacks(searchRunnable);
        //加入新的搜索任务
        searchHandler.postDelayed(searchRunnable, delay);
    }

    private void filterCountries(String keyword) {
        ArrayList<CountrySortModel> filteredList;
        // A keyword typed before loading finishes is not lost: searchKeyword is still cached and
        // initViews applies it once the adapter exists.
        if (countryAdapter == null || itemDecoration == null) {
            return;
        }
        // A non-empty keyword shows the search matches without letter headers; an empty keyword
        // restores the full list with headers and sidebar letters.
        if (!TextUtils.isEmpty(keyword)) {
            filteredList = (ArrayList<CountrySortModel>) countrySearcher.search(keyword, countryList);
            countryAdapter.setShowLetters(false);
            itemDecoration.setShowHeader(false);
            countryAdapter.setNewData(filteredList);
        } else {
            countryAdapter.setShowLetters(true);
            itemDecoration.setShowHeader(true);
            countryAdapter.setNewData(countryList);
        }
        if (rvCountryList != null) {
            // After any filter the list jumps to the top, so the first match is visible.
            rvCountryList.scrollToPosition(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(searchHandler != null) {
            // Cancels a pending debounced search so filterCountries cannot run after the activity
            // is gone.
            searchHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void initData() {

        pinyinHelper = new CountryNameConverter();
        countrySortComparator = new CountrySortComparator();
        countrySearcher = new CountrySearcher();

        loadCountryList();
    }

    public void loadCountryList() {
        // The list is created on the calling thread before the worker starts filling it, and the
        // UI only touches it after initViews is posted.
        countryList = new ArrayList<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(getResources().getAssets().open("areaCode.json")));
                    StringBuilder strBuilder = new StringBuilder();
                    String line;

                    while ((line = bufferedReader.readLine()) != null) {
                        strBuilder.append(line);
                    }
                    bufferedReader.close();

                    String countriesJsonStr = strBuilder.toString();
                    Gson gson = new Gson();
                    CountryListAllBean countryListAllBeanData = gson.fromJson(countriesJsonStr, CountryListAllBean.class);
                    // Null or empty data, groups without areas, null items and items whose enable
                    // value does not read as true are skipped, not treated as errors; the
                    // list-empty check below decides failure.
                    if (countryListAllBeanData != null && countryListAllBeanData.data != null && !countryListAllBeanData.data.isEmpty()) {
                        for (CountryListAllBean.CountryListGroup countryListGroup : countryListAllBeanData.data) {
                            if (countryListGroup != null && countryListGroup.areaList != null && countryListGroup.areaList.size() > 0) {
                                for (CountryListAllBean.CountryItem countryItem : countryListGroup.areaList) {
                                    if (countryItem != null && Boolean.valueOf(countryItem.enable)) {
                                        String countryName = countryItem.name;
                                        String countryNumber = countryItem.code;
                                        String groupName = countryListGroup.groupName;
                                        // Index 0 of the spellings becomes the model's main sort
                                        // spelling and index 1 its simple spelling; the section
                                        // letter comes from the JSON group name, not from the
                                        // spelling.
                                        String[] wholeNames = pinyinHelper.getSpells(countryName);
                                        CountrySortModel countrySortModel = new CountrySortModel(countryName, countryNumber, wholeNames[0]);
                                        countrySortModel.sortToken.simpleSpell = wholeNames[1];
                                        countrySortModel.sortLetters = groupName;
                                        countryList.add(countrySortModel);
                                    }
                                }
                            }
                        }
                    }

                    if (countryList == null || countryList.isEmpty()) {
                        runOnUiThread(loadFailedRunnable);
                        return;
                    }

                    // Sorting happens on the worker thread, so the adapter receives a list that is
                    // already ordered.
                    Collections.sort(countryList, countrySortComparator);

                    // If the activity was destroyed while loading, the views are never built,
                    // though the sorted list is kept in countryList.
                    if (!destroyed) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                initViews();
                            }
                        });
                    }

                } catch (Exception exception) {
                    // Any exception, such as a missing asset or malformed JSON, ends in the same
                    // toast-and-finish path as an empty list.
                    runOnUiThread(loadFailedRunnable);
                    return;
                }

            }
        }).start();
    }

    private void initViews() {
        itemDecoration = new CountryItemDecoration(this);
        countryAdapter = new CountrySortNewAdapter(this, countryList, new CountrySortNewAdapter.OnCountryClickListener() {
            @Override
            public void onItemClick(int position, CountrySortModel countrySortModel) {
                if (countrySortModel == null) {
                    return;
                }
                // The chosen code is kept in shared preferences under "sp_country_code" rather
                // than returned as an activity result, and the screen closes.
                SpUtils.putString(CountryListActivity.this, "sp_country_code", countrySortModel.countryNumber);
                finish();
            }
        });
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvCountryList.setLayoutManager(layoutManager);
        rvCountryList.addItemDecoration(itemDecoration);
        rvCountryList.setAdapter(countryAdapter);
        if (!TextUtils.isEmpty(searchKeyword)) {
            filterCountries(searchKeyword);
        }
    }

}
