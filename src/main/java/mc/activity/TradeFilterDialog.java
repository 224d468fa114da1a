/*
 * Presents a search-filter dialog for trade listings and hands the chosen conditions to an
 * OnTradeFilterListener. onCreate binds the views and hides rows according to the dog, cat and
 * other modes and simpleMode. It then requests breed lists that fill three pop-up grids driven by
 * CateAdapter, while AddrAdapter drives a two-stage province-then-district picker. Taps update
 * shared fields (genderType, neuterType, the age bounds, sido, gugun and the checked flags in the
 * breed lists), which submitFilter validates and packs into the listener call. setModes and
 * setSimpleMode take effect when set before the first show, while setDogMode, setCatMode and
 * setOtherMode change bound rows and so need onCreate to have run.
 */
package mc.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnBirthDetailChange;
import mc.module.OnTradeFilterListener;
import mc.utils.Utils;
import mc.view.BirthDialog;
import mc.vo.CateVO;
import mc.vo.FilterVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TradeFilterDialog extends Dialog {
    /**
     * Context given at construction; used for resources, toasts, the sub-dialogs and the HTTP
     * requests.
     */
    private Context context;
    /**
     * Set in onCreate; both adapters inflate rows with it, so no row can be created before
     * onCreate runs.
     */
    private LayoutInflater inflater;

    @BindView(R.id.genderAll)
    protected TextView mGenderAllTV;

    @BindView(R.id.genderGirl)
    protected TextView mGenderGirlTV;

    @BindView(R.id.genderMan)
    protected TextView mGenderManTV;

    @BindView(R.id.genderAllLayout)
    protected LinearLayout mGenderAllLayout;

    @BindView(R.id.genderGirlLayout)
    protected LinearLayout mGenderGirlLayout;

    @BindView(R.id.genderManLayout)
    protected LinearLayout mGenderManLayout;

    @BindView(R.id.neuterN)
    protected TextView mNeuterNTV;

    @BindView(R.id.neuterAll)
    protected TextView mNeuterAllTV;

    @BindView(R.id.neuterO)
    protected TextView mNeuterOTV;

    @BindView(R.id.neuterNLayout)
    protected LinearLayout mNeuterNLayout;

    @BindView(R.id.neuterAllLayout)
    protected LinearLayout mNeuterAllLayout;

    @BindView(R.id.neuterOLayout)
    protected LinearLayout mNeuterOLayout;

    @BindView(R.id.yearStart)
    protected TextView mYearStartTV;

    @BindView(R.id.monthStart)
    protected TextView mMonthStartTV;

    @BindView(R.id.yearEnd)
    protected TextView mYearEndTV;

    @BindView(R.id.monthEnd)
    protected TextView mMonthEndTV;

    @BindView(R.id.addr)
    protected TextView mAddrTV;

    @BindView(R.id.catRace)
    protected TextView mCatRaceTV;

    /**
     * Rebuilt by showAddrDialog on every tap of addrLayout, so each opening starts from the
     * province list.
     */
    private Dialog addrDialog;
    /**
     * Created by loadCategories before its request is sent, so the success callback can fill their
     * grids; onClick shows them only once categoriesLoaded is true.
     */
    private Dialog dogDialog;
    private Dialog catDialog;
    private Dialog otherDialog;
    /**
     * Each is created only when its group's JSON array parses fully; otherwise that group's grid
     * has no adapter.
     */
    private CateAdapter dogAdapter;
    private CateAdapter catAdapter;
    private CateAdapter otherAdapter;
    private RecyclerView addrList;
    private RecyclerView dogList;
    private RecyclerView catList;
    private RecyclerView otherList;
    private GridLayoutManager addrLayoutManager;
    private AddrAdapter addrAdapter;
    private OnTradeFilterListener listener;

    @BindView(R.id.dogRace)
    protected TextView mDogRaceTV;

    @BindView(R.id.otherRace)
    protected TextView mOtherRaceTV;

    @BindView(R.id.startPrice)
    protected EditText mStartPriceET;

    @BindView(R.id.endPrice)
    protected EditText mEndPriceET;

    private int neuterType = -1; // 1: N, 0: O, -1: all
    private int genderType = -1; // 0: man, 1: girl, -1: all
    /**
     * Age bounds picked in showBirthPicker; they are 0 until chosen, and all four become -1
     * together when 전체 is picked.
     */
    private int startYear = 0;
    private int startMonth = 0;
    private int endYear = 0;
    private int endMonth = 0;
    @BindView(R.id.dogRow)
    protected TableRow mDogRow;
    @BindView(R.id.catRow)
    protected TableRow mCatRow;
    @BindView(R.id.otherRow)
    protected TableRow mOtherRow;
    @BindView(R.id.priceRow)
    protected TableRow mPriceRow;
    @BindView(R.id.ageRow)
    protected TableRow mAgeRow;

    @BindView(R.id.dogView)
    protected View mDogView;
    @BindView(R.id.catView)
    protected View mCatView;
    @BindView(R.id.otherView)
    protected View mOtherView;
    @BindView(R.id.ageView)
    protected View mAgeView;
    @BindView(R.id.priceView)
    protected View mPriceView;

    /**
     * Per-group modes: 1 shows the row and limits submitted breeds to the groups set to 1, and -1
     * hides it. When all three are -1, every group is submitted. The default 0 hides the row in
     * onCreate and leaves the group out unless all three are -1.
     */
    private int dogMode = 0;
    private int catMode = 0;
    private int otherMode = 0;
    /**
     * A value of 1 hides the price, age, cat and other rows in onCreate and keeps the cat row
     * hidden in setCatMode; other values change nothing.
     */
    private int simpleMode = 0;

    /**
     * Read in onCreate, so it must be set before the dialog is first shown to shape the layout.
     */
    public void setSimpleMode(int simpleMode) {
        this.simpleMode = simpleMode;
    }

    /**
     * Views stay unbound until onCreate, so setters that touch views must wait until then.
     */
    public TradeFilterDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Opens a BirthDialog for one age bound: type 0 picks years and type 1 picks months, as the
     * onClick cases pass. The callback's own isStart, not this parameter, decides which bound
     * changes; this parameter is only handed to setBirthDetailChangeListener.
     */
    private void showBirthPicker(final int type, final boolean isStart) {
        final BirthDialog birthDialog = new BirthDialog(context, R.style.PopupDialog, type, 0);
        birthDialog.setBirthDetailChangeListener(new OnBirthDetailChange() {
            @Override
            public void onBirthDetailSelected(boolean isStart, int year) {
                Utils.logDebug("년도 선택 Year = " + year + " 시작 = " + isStart);
                // -1 stands for the whole age range: every bound is reset to -1 and shown as 전체,
                // and submitFilter then sends -1 for both ages.
                if (year == -1) {
                    startYear = -1;

                    startMonth = -1;
                    endYear = -1;
                    endMonth = -1;
                    mYearStartTV.setText("전체");
                    mYearEndTV.setText("전체");
                    mMonthStartTV.setText("전체");
                    mMonthEndTV.setText("전체");
                } else {
                    // A real pick first lifts any -1 bound to 0, so no bound stays -1 beside a
                    // numeric one. Example: after 전체, choosing start year 2 leaves startYear 2,
                    // startMonth 0, endYear 0 and endMonth 0, which submitFilter sends as 24 and 0
                    // months.
                    if (startYear == -1) {
                        startYear = 0;
                        mYearStartTV.setText("0살");
                    }
                    if (endYear == -1) {
                        endYear = 0;
                        mYearEndTV.setText("0살");
                    }
                    if (startMonth == -1) {
                        startMonth = 0;
                        mMonthStartTV.setText("0개월");
                    }
                    if (endMonth == -1) {
                        endMonth = 0;
                        mMonthEndTV.setText("0개월");
                    }
                    // Only the year of the chosen bound changes; its month keeps its earlier
                    // value.
                    if (isStart) {
                        mYearStartTV.setText(year + "살");
                        startYear = year;
                    } else {
                        mYearEndTV.setText(year + "살");
                        endYear = year;
                    }
                }
                birthDialog.dismiss();
            }

            @Override
            public void onBirthDetailUnselected(boolean isStart, int month) {
                Utils.logDebug("월 선택 Year = " + month + " 시작 = " + isStart);
                if (month == -1) {
                    startYear = -1;
                    startMonth = -1;
                    endYear = -1;
                    endMonth = -1;
                    mYearStartTV.setText("전체");
                    mYearEndTV.setText("전체");
                    mMonthStartTV.setText("전체");
                    mMonthEndTV.setText("전체");
                } else {
                    if (startYear == -1) {
                        startYear = 0;
                        mYearStartTV.setText("0살");
                    }
                    if (endYear == -1) {
                        endYear = 0;
                        mYearEndTV.setText("0살");
                    }
                    if (startMonth == -1) {
                        startMonth = 0;
                        mMonthStartTV.setText("0개월");
                    }
                    if (endMonth == -1) {
                        endMonth = 0;
                        mMonthEndTV.setText("0개월");
                    }
                    if (isStart) {
                        mMonthStartTV.setText(month + "개월");
                        startMonth = month;
                    } else {
                        mMonthEndTV.setText(month + "개월");
                        endMonth = month;
                    }
                }
                birthDialog.dismiss();
            }
        }, isStart);
        birthDialog.show();
    }

    /**
     * Breed lists shared by CateAdapter and submitFilter. After a successful load, index 0 of each
     * holds the id-0 전체 entry; a list stays empty if its group fails to load.
     */
    private ArrayList<CateVO> dogCates = new ArrayList<>();
    private ArrayList<CateVO> catCates = new ArrayList<>();
    private ArrayList<CateVO> otherCates = new ArrayList<>();

    /**
     * Gates the breed pickers and the search button; it is set on the first successful response.
     */
    private boolean categoriesLoaded = false;

    /**
     * Builds the three breed pop-ups with the same layout, then requests the breed lists with tp
     * set to no, along with the user's no and token. Only onCreate calls it, with -1, so each list
     * is filled once per dialog instance.
     */
    private void loadCategories(int no) {
        // The dialogs and their RecyclerViews exist before the request, so the success callback
        // can attach adapters to them.
        dogDialog = new Dialog(context, R.style.PopupDialog);
        dogDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dogDialog.setCancelable(true);
        dogDialog.setContentView(R.layout.dialog_shop_mall_cate);

        dogList = dogDialog.findViewById(R.id.listView);
        View dogClose = dogDialog.findViewById(R.id.close);
        dogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dogDialog.dismiss();
            }
        });

        catDialog = new Dialog(context, R.style.PopupDialog);
        catDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        catDialog.setCancelable(true);
        catDialog.setContentView(R.layout.dialog_shop_mall_cate);

        catList = catDialog.findViewById(R.id.listView);
        View catClose = catDialog.findViewById(R.id.close);
        catClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                catDialog.dismiss();
            }
        });

        otherDialog = new Dialog(context, R.style.PopupDialog);
        otherDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        otherDialog.setCancelable(true);
        otherDialog.setContentView(R.layout.dialog_shop_mall_cate);

        otherList = otherDialog.findViewById(R.id.listView);
        View otherClose = otherDialog.findViewById(R.id.close);
        otherClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                otherDialog.dismiss();
            }
        });

        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("tp", no);

        Utils.logDebug("GetCategory type = " + no);

        Utils.logDebug("로딩 다이얼로그 오픈");

        HttpHandler.sendPost(context, "https://app.example:40398/td/getRaceList", params, new CustomJsonHttpResponse(context, "https://app.example:40398/td/getRaceList", params) {

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Utils.showToast(context, context.getString(R.string.serverConnectFail));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Utils.logDebug("RaceList = " + response.toString());
                // The flag is set before parsing, so it turns true even when a group's array is
                // absent and that group stays empty.
                categoriesLoaded = true;

                // Always non-null here, because the dialogs were made before sending; the guard
                // wraps all three groups.
                if (dogDialog != null) {
                    // Each group is parsed in its own try, so a missing or malformed array skips
                    // only that group's adapter while the other groups still load.
                    try {
                        JSONArray list = response.getJSONArray("dogList");
                        int size = list.length();
                        // The id-0 전체 entry goes first and starts checked, so an untouched picker
                        // means every breed of the group.
                        dogCates.add(new CateVO(0, "전체"));

                        dogCates.get(0).checked = true;

                        for (int i = 0; i < size; ++i) {
                            JSONObject o = list.getJSONObject(i);
                            // Absent fields fall back to id 0 and an empty name.
                            CateVO cate = new CateVO(o.optInt("no", 0), o.optString("name", ""));
                            dogCates.add(cate);
                        }

                        // Three-column grid; CateAdapter type 0 reads dogCates.
                        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
                        dogList.setLayoutManager(layoutManager);
                        dogAdapter = new CateAdapter(0);
                        dogList.setAdapter(dogAdapter);
                        dogList.setHasFixedSize(true);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    try {
                        JSONArray list = response.getJSONArray("catList");
                        int size = list.length();
                        catCates.add(new CateVO(0, "전체"));

                        catCates.get(0).checked = true;

                        for (int i = 0; i < size; ++i) {
                            JSONObject o = list.getJSONObject(i);
                            CateVO cate = new CateVO(o.optInt("no", 0), o.optString("name", ""));
                            catCates.add(cate);
                        }

                        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
                        catList.setLayoutManager(layoutManager);
                        catAdapter = new CateAdapter(1);
                        catList.setAdapter(catAdapter);
                        catList.setHasFixedSize(true);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    try {
                        JSONArray list = response.getJSONArray("otherList");
                        int size = list.length();
                        otherCates.add(new CateVO(0, "전체"));

                        otherCates.get(0).checked = true;

                        for (int i = 0; i < size; ++i) {
                            JSONObject o = list.getJSONObject(i);
                            CateVO cate = new CateVO(o.optInt("no", 0), o.optString("name", ""));
                            otherCates.add(cate);
                        }

                        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
                        otherList.setLayoutManager(layoutManager);
                        otherAdapter = new CateAdapter(2);
                        otherList.setAdapter(otherAdapter);
                        otherList.setHasFixedSize(true);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                super.onFailure(statusCode, headers, errorResponse, throwable);
                AppApplication.onAuthError(context);
            }
        });
    }

    /**
     * Holds either the province list or one province's district list; AddrAdapter renders it, and
     * its ids match positions.
     */
    private ArrayList<CateVO> addrCates = new ArrayList<>();
    /**
     * 0 means the next pick is a province; 1 means districts are showing and the next pick ends
     * the selection.
     */
    private int addrStage = 0;
    /**
     * Chosen province and district names; both are reset to empty when the address picker opens,
     * and both are passed to the listener on search.
     */
    private String sido = "";
    private String gugun = "";

    /**
     * Replaces the picker items with the districts of sido. An id-0 entry is put first. An empty
     * or missing list leaves the province items in place while addrStage stays 0, so the next pick
     * is taken as a province. addrStage becomes 1 when the districts fill the list.
     */
    private void loadGugunList(String sido) {
        RequestParams params = new RequestParams();
        params.put("sido", sido);

        HttpHandler.sendPost(context, "https://app.example:40398/addr/getAddressList", params, new CustomJsonHttpResponse(context, "https://app.example:40398/addr/getAddressList", params) {

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Utils.showToast(context, context.getString(R.string.serverConnectFail));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Utils.logDebug("GetGugunList = " + response.toString());
                try {
                    JSONArray list = response.getJSONArray("list");
                    if (list == null || list.length() <= 0) {
                        return;
                    }
                    if (addrCates == null) {
                        return;
                    }
                    // The list is emptied and the adapter told at once, then the list is refilled
                    // with 전체 plus each district and the adapter notified again.
                    addrCates.clear();
                    addrAdapter.notifyDataSetChanged();
                    addrCates.add(new CateVO(0, "전체"));
                    int size = list.length();
                    for (int i = 0; i < size; ++i) {
                        JSONObject o = list.getJSONObject(i);
                        // Ids are positions, not server values: with 전체 at 0, the first district
                        // gets id 1 and the tenth gets id 10, so AddrAdapter's id match checks a
                        // single entry.
                        CateVO cate = new CateVO(i + 1, o.optString("gugun", ""));

                        addrCates.add(cate);
                    }
                    addrAdapter.notifyDataSetChanged();
                    addrStage = 1;

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                super.onFailure(statusCode, headers, errorResponse, throwable);
                AppApplication.onAuthError(context);
            }
        });
    }

    /**
     * Creates a new address pop-up with a three-column grid of 18 province entries (전체 plus 17,
     * ids 0 to 17 matching positions) and a new AddrAdapter; onClick shows it right after.
     */
    private void showAddrDialog() {
        addrDialog = new Dialog(context, R.style.PopupDialog);
        addrDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        addrDialog.setCancelable(true);
        addrDialog.setContentView(R.layout.dialog_shop_mall_cate);

        addrList = addrDialog.findViewById(R.id.listView);
        View addrClose = addrDialog.findViewById(R.id.close);
        addrClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addrDialog.dismiss();
            }
        });
        // Appends to whatever addrCates still holds from an earlier opening, such as a district
        // list.
        addrCates.add(new CateVO(0, "전체"));
        addrCates.add(new CateVO(1, "서울시"));
        addrCates.add(new CateVO(2, "경기도"));
        addrCates.add(new CateVO(3, "강원도"));
        addrCates.add(new CateVO(4, "인천시"));
        addrCates.add(new CateVO(5, "충청북도"));
        addrCates.add(new CateVO(6, "충청남도"));
        addrCates.add(new CateVO(7, "세종시"));
        addrCates.add(new CateVO(8, "대전시"));
        addrCates.add(new CateVO(9, "경상북도"));
        addrCates.add(new CateVO(10, "대구시"));
        addrCates.add(new CateVO(11, "울산시"));
        addrCates.add(new CateVO(12, "부산시"));
        addrCates.add(new CateVO(13, "경상남도"));
        addrCates.add(new CateVO(14, "전라북도"));
        addrCates.add(new CateVO(15, "전라남도"));
        addrCates.add(new CateVO(16, "광주시"));
        addrCates.add(new CateVO(17, "제주시"));

        addrLayoutManager = new GridLayoutManager(context, 3);
        addrList.setLayoutManager(addrLayoutManager);
        addrAdapter = new AddrAdapter();
        addrList.setAdapter(addrAdapter);
        addrList.setHasFixedSize(true);
        if (addrCates != null && addrAdapter != null) {
            // The list is never empty at this point, so this always runs: clearing and re-adding
            // leaves exactly the 18 province entries, whatever the earlier appends stacked up.
            if (addrCates.size() > 0) {
                addrCates.clear();
                addrCates.add(new CateVO(0, "전체"));
                addrCates.add(new CateVO(1, "서울시"));
                addrCates.add(new CateVO(2, "경기도"));
                addrCates.add(new CateVO(3, "강원도"));
                addrCates.add(new CateVO(4, "인천시"));
                addrCates.add(new CateVO(5, "충청북도"));
                addrCates.add(new CateVO(6, "충청남도"));
                addrCates.add(new CateVO(7, "세종시"));
                addrCates.add(new CateVO(8, "대전시"));
                addrCates.add(new CateVO(9, "경상북도"));
                addrCates.add(new CateVO(10, "대구시"));
                addrCates.add(new CateVO(11, "울산시"));
                addrCates.add(new CateVO(12, "부산시"));
                addrCates.add(new CateVO(13, "경상남도"));
                addrCates.add(new CateVO(14, "전라북도"));
                addrCates.add(new CateVO(15, "전라남도"));
                addrCates.add(new CateVO(16, "광주시"));
                addrCates.add(new CateVO(17, "제주시"));
                addrAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Stores the gender code for submitFilter and highlights one option: 1 for girl, 0 for man,
     * and any other value for the all option.
     */
    private void setGenderSelection(int id) {
        this.genderType = id;
        Resources res = context.getResources();
        if (id == 1) {
            mGenderAllLayout.setBackgroundColor(res.getColor(R.color.whiteBg));
            mGenderAllTV.setTextColor(res.getColor(R.color.blackBrown));

            mGenderGirlLayout.setBackgroundColor(res.getColor(R.color.blackBrown));
            mGenderGirlTV.setTextColor(res.getColor(R.color.whiteBg));

            mGenderManLayout.setBackgroundColor(res.getColor(R.color.whiteBg));
            mGenderManTV.setTextColor(res.getColor(R.color.blackBrown));
        } else if (id == 0) {
            mGenderAllLayout.setBackgroundColor(res.getColor(R.color.whiteBg));
            mGenderAllTV.setTextColor(res.getColor(R.color.blackBrown));

            mGenderGirlLayout.setBackgroundColor(res.getColor(R.color.whiteBg));
            mGenderGirlTV.setTextColor(res.getColor(R.color.blackBrown));

            mGenderManLayout.setBackgroundColor(res.getColor(R.color.blackBrown));
            mGenderManTV.setTextColor(res.getColor(R.color.white));
        } else {
            mGenderAllLayout.setBackgroundColor(res.getColor(R.color.blackBrown));
            mGenderAllTV.setTextColor(res.getColor(R.color.white));

            mGenderGirlLayout.setBackgroundColor(res.getColor(R.color.whiteBg));
            mGenderGirlTV.setTextColor(res.getColor(R.color.blackBrown));

            mGenderManLayout.setBackgroundColor(res.getColor(R.color.whiteBg));
            mGenderManTV.setTextColor(res.getColor(R.color.blackBrown));
        }
    }

    /**
     * Stores the neuter code for submitFilter and highlights one option: 1 for the N option, 0 for
     * the O option, and any other value for the all option.
     */
    private void setNeuterSelection(int id) {
        this.neuterType = id;

        Resources res = context.getResources();
        if (id == 1) {
            mNeuterNLayout.setBackgroundColor(res.getColor(R.color.blackBrown));
            mNeuterNTV.setTextColor(res.getColor(R.color.white));

            mNeuterAllLayout.setBackgroundColor(res.getColor(R.color.whiteBg));
            mNeuterAllTV.setTextColor(res.getColor(R.color.blackBrown));

            mNeuterOLayout.setBackgroundColor(res.getColor(R.color.whiteBg));
            mNeuterOTV.setTextColor(res.getColor(R.color.blackBrown));
        } else if (id == 0) {
            mNeuterNLayout.setBackgroundColor(res.getColor(R.color.whiteBg));
            mNeuterNTV.setTextColor(res.getColor(R.color.blackBrown));

            mNeuterAllLayout.setBackgroundColor(res.getColor(R.color.whiteBg));
            mNeuterAllTV.setTextColor(res.getColor(R.color.blackBrown));

            mNeuterOLayout.setBackgroundColor(res.getColor(R.color.blackBrown));
            mNeuterOTV.setTextColor(res.getColor(R.color.whiteBg));
        } else {
            mNeuterNLayout.setBackgroundColor(res.getColor(R.color.whiteBg));
            mNeuterNTV.setTextColor(res.getColor(R.color.blackBrown));

            mNeuterAllLayout.setBackgroundColor(res.getColor(R.color.blackBrown));
            mNeuterAllTV.setTextColor(res.getColor(R.color.whiteBg));

            mNeuterOLayout.setBackgroundColor(res.getColor(R.color.whiteBg));
            mNeuterOTV.setTextColor(res.getColor(R.color.blackBrown));
        }
    }

    /**
     * Validates the price range, converts the age bounds to months, gathers the selected breeds as
     * FilterVO entries, hands everything to the listener and closes the dialog. Any validation
     * failure shows a toast and keeps the dialog open.
     */
    public void submitFilter()
    {
        // An empty or non-numeric field fails to parse and leaves the price at 0.
        int startPrice = 0;
        try {
            startPrice = Integer.parseInt(mStartPriceET.getText().toString());
        } catch (Exception e) {
        }
        if (startPrice < 0) {
            Utils.showToast(context, "시작 금액이 0보다 작을 수는 없습니다.");
            return;
        }
        int endPrice = 0;
        try {
            endPrice = Integer.parseInt(mEndPriceET.getText().toString());
        } catch (Exception e) {
        }
        if (endPrice < 0) {
            Utils.showToast(context, "시작 금액이 0보다 작을 수는 없습니다.");
            return;
        }
        // Example: a start of 5000 with an empty end field gives endPrice 0, which is below 5000,
        // so the search is refused; both fields empty pass as 0 to 0.
        if (endPrice < startPrice) {
            Utils.showToast(context, "시작 금액이 종료 금액보다 클 수는 없습니다.");
            return;
        }

        // ages are sent in months, -1 meaning any age
        int startAge = startYear == -1 ? -1 : startYear * 12 + startMonth;
        // The year alone decides -1 because showBirthPicker always resets or lifts all four bounds
        // together.
        int endAge = endYear == -1 ? -1 : endYear * 12 + endMonth;
        ArrayList<FilterVO> list = new ArrayList<>();

        // A group is included when its mode is 1, and every group is included when all three modes
        // are -1. With 전체 checked, every real breed (id not 0) is added; otherwise only the
        // checked ones are. Example: 전체 checked over three loaded breeds yields three type-0
        // entries; if nothing is checked, the group adds none.
        if (dogMode == 1 || (dogMode == -1 && catMode == -1 && otherMode == -1)) {
            for (CateVO v : dogCates) {
                if (dogCates.get(0).checked) {
                    if(v.id != 0) {
                        FilterVO fv = new FilterVO(0, v.id, v.name);
                        list.add(fv);
                    }
                } else {
                    if (v.checked) {
                        FilterVO fv = new FilterVO(0, v.id, v.name);

                        list.add(fv);
                    }
                }
            }
        }

        // Same rule for cats, tagged with type 1.
        if (catMode == 1 || (dogMode == -1 && catMode == -1 && otherMode == -1)) {
            for (CateVO v : catCates) {
                if (catCates.get(0).checked) {
                    if(v.id != 0) {
                        FilterVO fv = new FilterVO(1, v.id, v.name);
                        list.add(fv);
                    }
                } else {
                    if (v.checked) {
                        FilterVO fv = new FilterVO(1, v.id, v.name);
                        list.add(fv);
                    }
                }
            }
        }

        // Same rule for the other group, tagged with type 2.
        if (otherMode == 1 || (dogMode == -1 && catMode == -1 && otherMode == -1)) {
            for (CateVO v : otherCates) {
                if (otherCates.get(0).checked) {
                    if(v.id != 0) {
                        FilterVO fv = new FilterVO(2, v.id, v.name);
                        list.add(fv);
                    }
                } else {
                    if(v.checked) {
                        FilterVO fv = new FilterVO(2, v.id, v.name);
                        list.add(fv);
                    }
                }
            }
        }

        for(FilterVO f : list){
            Utils.logDebug(f.name);
        }

        Utils.logDebug("Select List = " + list.toString());

        // setListener must have been called before search; this call always passes 0 as the fifth
        // argument.
        listener.onFilterApplied(sido, gugun, startPrice, endPrice, 0, neuterType, genderType, startAge, endAge, list, dogMode, catMode, otherMode);
        dismiss();
    }

    @OnClick
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
            case R.id.close:
                dismiss();
                break;
            // Breed pop-ups open only after the breed lists have loaded; until then a wait toast
            // is shown.
            case R.id.dogRace:
                if(dogDialog != null && categoriesLoaded) {
                    dogDialog.show();
                } else {
                    Utils.showToast(getContext(), "정보를 불러오는 중입니다. 잠시 후 다시 시도해 주세요.");
                }
                break;
            case R.id.catRace:
                if(catDialog != null && categoriesLoaded) {
                    catDialog.show();
                } else {
                    Utils.showToast(getContext(), "정보를 불러오는 중입니다. 잠시 후 다시 시도해 주세요.");
                }
                break;
            case R.id.otherRace:
                if(otherDialog != null && categoriesLoaded) {
                    otherDialog.show();
                } else {
                    Utils.showToast(getContext(), "정보를 불러오는 중입니다. 잠시 후 다시 시도해 주세요.");
                }
                break;
            // Gender codes are -1 for all, 1 for girl and 0 for man; the neuter cases below use 1
            // for N, -1 for all and 0 for O.
            case R.id.genderAllLayout:
                setGenderSelection(-1);
                break;
            case R.id.genderGirlLayout:
                setGenderSelection(1);
                break;
            case R.id.genderManLayout:
                setGenderSelection(0);
                break;
            case R.id.neuterNLayout:
                setNeuterSelection(1);
                break;
            case R.id.neuterAllLayout:
                setNeuterSelection(-1);
                break;
            case R.id.neuterOLayout:
                setNeuterSelection(0);
                break;
            case R.id.yearStart:
                // Type 0 picks years and type 1 picks months; the flag chooses the start or the
                // end bound.
                showBirthPicker(0, true);
                break;
            case R.id.monthStart:
                showBirthPicker(1, true);
                break;
            case R.id.yearEnd:
                showBirthPicker(0, false);
                break;
            case R.id.monthEnd:
                showBirthPicker(1, false);
                break;

            case R.id.addrLayout:
                // Every opening restarts at the province stage with empty names, so a
                // half-finished earlier pick is dropped.
                addrStage = 0;
                sido = "";
                gugun = "";
                showAddrDialog();
                addrDialog.show();
                break;
            case R.id.search:
                // Search waits for the breed lists because submitFilter reads them.
                if(categoriesLoaded) {
                    submitFilter();
                } else {
                    Utils.showToast(getContext(), "정보를 불러오는 중입니다. 잠시 후 다시 시도해 주세요.");
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The content must be set before ButterKnife.bind so the bound ids exist, and the inflater
        // must be ready before any adapter creates rows.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_filter);
        ButterKnife.bind(this);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        TextView tv = findViewById(R.id.title);
        tv.setText("조건 검색");

        // Rows whose mode is below 1 are hidden, so modes from setModes apply only when set before
        // the first show; the default 0 hides all three breed rows.
        if(dogMode < 1) {
            mDogRow.setVisibility(View.GONE);
            mDogView.setVisibility(View.GONE);
        }

        if(catMode < 1) {
            mCatRow.setVisibility(View.GONE);
            mCatView.setVisibility(View.GONE);
        }

        if(otherMode < 1) {
            mOtherRow.setVisibility(View.GONE);
            mOtherView.setVisibility(View.GONE);
        }

        // simpleMode 1 also hides the price, age, cat and other rows, overriding the modes for cat
        // and other.
        if(simpleMode == 1) {
            mPriceRow.setVisibility(View.GONE);
            mPriceView.setVisibility(View.GONE);

            mAgeRow.setVisibility(View.GONE);
            mAgeView.setVisibility(View.GONE);

            mCatRow.setVisibility(View.GONE);
            mCatView.setVisibility(View.GONE);

            mOtherRow.setVisibility(View.GONE);
            mOtherView.setVisibility(View.GONE);
        }

        // The -1 here is sent as the tp field.
        loadCategories(-1);
    }

    public void setCatMode(int catMode) {
        // Needs bound views, so onCreate must have run. With simpleMode 1 the cat row stays hidden
        // whatever the mode; otherwise -1 hides it, 1 shows it, and other values leave it as is.
        // The logged value is the previous mode, because the field is stored last.
        if(simpleMode == 1) {
            mCatRow.setVisibility(View.GONE);
            mCatView.setVisibility(View.GONE);
        } else {
            if(catMode == -1) {
                mCatRow.setVisibility(View.GONE);
                mCatView.setVisibility(View.GONE);
            } else if(catMode == 1) {
                mCatRow.setVisibility(View.VISIBLE);
                mCatView.setVisibility(View.VISIBLE);
                Utils.logDebug("mCat = " + this.catMode);
            }
        }
        this.catMode = catMode;

    }

    public void setDogMode(int dogMode) {
        // Same as setCatMode but without the simpleMode check: -1 hides the dog row, 1 shows it,
        // and other values leave visibility unchanged.
        if(dogMode == -1) {
            mDogRow.setVisibility(View.GONE);
            mDogView.setVisibility(View.GONE);
        } else {
            if(dogMode == 1) {
                mDogRow.setVisibility(View.VISIBLE);
                mDogView.setVisibility(View.VISIBLE);
                Utils.logDebug("mDog = " + this.dogMode);
            }
        }
        this.dogMode = dogMode;
    }

    public void setListener(OnTradeFilterListener listener) {
        this.listener = listener;
    }

    public void setOtherMode(int otherMode) {
        // Other-group counterpart of setDogMode; like it, it needs bound views.
        if(otherMode == -1) {
            mOtherRow.setVisibility(View.GONE);
            mOtherView.setVisibility(View.GONE);
        } else {
            if(otherMode == 1) {
                mOtherRow.setVisibility(View.VISIBLE);
                mOtherView.setVisibility(View.VISIBLE);
                Utils.logDebug("mDog = " + this.otherMode);
            }
        }
        this.otherMode = otherMode;
    }

    public void setModes(int dogMode, int catMode, int otherMode) {
            // Only stores the modes and touches no views, so it can run before the dialog is
            // shown; onCreate then applies row visibility, and submitFilter reads the modes.
            this.dogMode = dogMode;
            this.catMode = catMode;
            this.otherMode = otherMode;
    }

    /**
     * Single-select grid over addrCates; the checked entry is drawn dark with light text.
     */
    protected class AddrAdapter extends RecyclerView.Adapter<AddrAdapter.ViewHolder> {

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            CateVO v = addrCates.get(position);

            holder.nameTV.setText(v.name);

            Resources r = context.getResources();
            if (v.checked) {
                holder.layout.setBackgroundColor(r.getColor(R.color.blackBrown));
                holder.nameTV.setTextColor(r.getColor(R.color.whiteText));
            } else {
                holder.layout.setBackgroundColor(r.getColor(R.color.whiteBg));
                holder.nameTV.setTextColor(r.getColor(R.color.blackBrown));
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(inflater.inflate(R.layout.row_shop_mall_cate, null));
        }

        @Override
        public int getItemCount() {
            return addrCates.size();
        }

        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.name)
            public TextView nameTV;

            @BindView(R.id.layout)
            public LinearLayout layout;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // Marks the tapped entry as the only checked one by matching ids, which are unique
                // because they follow positions.
                int position = getPosition();
                CateVO v = addrCates.get(position);
                for (CateVO c : addrCates) {
                    if (c.id == v.id) {
                        c.checked = true;
                    } else {
                        c.checked = false;
                    }
                }
                Toast.makeText(context, v.name + "를 선택하셨습니다.", Toast.LENGTH_LONG).show();
                addrAdapter.notifyDataSetChanged();

                // first pick chooses the province, second pick the district
                if (addrStage == 0 && !v.name.equals("전체")) {
                    // A named province loads its districts and the dialog stays open; 전체 at the
                    // first stage finishes at once with sido left empty.
                    sido = v.name;
                    loadGugunList(sido);
                } else {
                    // Finishing resets the stage. Example: picking 경기도 and then its 전체 entry sets
                    // sido to 경기도 and gugun to 전체, and shows 경기도 전체; an empty gugun would show the
                    // province alone.
                    addrStage = 0;
                    gugun = v.name;
                    addrDialog.dismiss();
                    mAddrTV.setText(sido + (!gugun.equals("") ? " " + gugun : ""));
                }
            }
        }
    }

    /**
     * Multi-select grid over one breed list chosen by categoryType; checked entries are drawn
     * dark.
     */
    protected class CateAdapter extends RecyclerView.Adapter<CateAdapter.ViewHolder> {
        private int categoryType; // 0: dog, 1 : cat, 2 : other

        public CateAdapter(int categoryType) {
            this.categoryType = categoryType;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

            CateVO v = null;
            if (categoryType == 0) {
                v = dogCates.get(position);
            } else if (categoryType == 1) {
                v = catCates.get(position);
            } else if (categoryType == 2) {
                v = otherCates.get(position);
            }

            holder.nameTV.setText(v.name);

            Resources r = context.getResources();
            if (v.checked) {
                holder.layout.setBackgroundColor(r.getColor(R.color.blackBrown));
                holder.nameTV.setTextColor(r.getColor(R.color.whiteText));
            } else {
                holder.layout.setBackgroundColor(r.getColor(R.color.whiteBg));
                holder.nameTV.setTextColor(r.getColor(R.color.blackBrown));
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(inflater.inflate(R.layout.row_shop_mall_cate, null));
        }

        @Override
        public int getItemCount() {
            if (categoryType == 0) {
                return dogCates.size();
            } else if (categoryType == 1) {
                return catCates.size();
            } else if (categoryType == 2) {
                return otherCates.size();
            }
            // Types outside 0 to 2 fall back to the dog list's size.
            return dogCates.size();
        }

        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.name)
            public TextView nameTV;

            @BindView(R.id.layout)
            public LinearLayout layout;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // The 전체 entry is exclusive: tapping it clears every other check and sets the
                // label to 전체. Tapping a breed unchecks 전체, toggles that breed and rebuilds the
                // label from the checked names joined by commas. Unchecking the last breed leaves
                // nothing checked and an empty label, so submitFilter adds no entries for that
                // group.
                int position = getPosition();
                if (categoryType == 0) {
                    CateVO v = dogCates.get(position);
                    if (v.id == 0) { // 전체
                        for (CateVO c : dogCates) {
                            c.checked = false;
                        }
                        dogCates.get(0).checked = true;
                        mDogRaceTV.setText("전체");
                    } else {
                        // 전체 is cleared before the loop so it never appears in the label.
                        dogCates.get(0).checked = false;
                        StringBuilder s = new StringBuilder();

                        for (CateVO c : dogCates) {
                            // Toggling and label building happen in one pass, and the check after
                            // the toggle sees the new state. Example: with A checked, tapping B
                            // gives the label "A, B".
                            if (c.id == v.id) {
                                if (c.checked) {
                                    c.checked = false;
                                } else {
                                    c.checked = true;
                                }
                            }
                            if (c.checked) {
                                if (s.length() > 0) {
                                    s.append(", " + c.name);
                                } else {
                                    s.append(c.name);
                                }
                            }
                        }
                        mDogRaceTV.setText(s.toString());
                    }
                    // Redraws every cell so the cleared 전체 entry and the toggled breed repaint.
                    dogAdapter.notifyDataSetChanged();
                } else if (categoryType == 1) {
                    // The cat and other branches repeat the dog logic on their own list, label and
                    // adapter.
                    CateVO v = catCates.get(position);
                    if (v.id == 0) { // 전체
                        for (CateVO c : catCates) {
                            c.checked = false;
                        }
                        catCates.get(0).checked = true;
                        mCatRaceTV.setText("전체");
                    } else {
                        catCates.get(0).checked = false;
                        StringBuilder s = new StringBuilder();

                        for (CateVO c : catCates) {
                            if (c.id == v.id) {
                                if (c.checked) {
                                    c.checked = false;
                                } else {
                                    c.checked = true;
                                }
                            }
                            if (c.checked) {
                                if (s.length() > 0) {
                                    s.append(", " + c.name);
                                } else {
                                    s.append(c.name);
                                }
                            }
                        }
                        mCatRaceTV.setText(s.toString());
                    }
                    catAdapter.notifyDataSetChanged();
                } else if (categoryType == 2) {
                    CateVO v = otherCates.get(position);
                    if (v.id == 0) { // 전체
                        for (CateVO c : otherCates) {
                            c.checked = false;
                        }
                        otherCates.get(0).checked = true;
                        mOtherRaceTV.setText("전체");
                    } else {

                        otherCates.get(0).checked = false;
                        StringBuilder s = new StringBuilder();

                        for (CateVO c : otherCates) {
                            if (c.id == v.id) {
                                if (c.checked) {
                                    c.checked = false;
                                } else {
                                    c.checked = true;
                                }
                            }
                            if (c.checked) {
                                if (s.length() > 0) {
                                    s.append(", " + c.name);
                                } else {
                                    s.append(c.name);
                                }
                            }
                        }
                        mOtherRaceTV.setText(s.toString());
                    }
                    otherAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
