/*
 * Collects the settings for lost, seen and protected animal alerts and returns them to the calling
 * screen. Taps on the bound views reach onClick, which toggles three independent category flags,
 * picks dog or cat exclusively, fetches a breed grid and shows it in a dialog, opens address
 * search, or runs regi. Addresses returned by the search screen are merged without duplicates into
 * the list that ListAdapter shows, and tapping a row removes it. regi checks the fields in turn
 * and only then finishes with result code 500, passing every choice as an extra.
 */
package mc.activity.lost;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import mc.activity.BaseActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.utils.SearchAddressActivity;
import mc.utils.Utils;
import mc.vo.AnimalVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LostPushRegiActivity extends BaseActivity {

    @BindView(R.id.scrollView) protected ScrollView mScrollView;
    @BindView(R.id.title) protected TextView mTitleTV;
    @BindView(R.id.addrList) protected RecyclerView mListLV;
    @BindView(R.id.typeLost) protected TextView mTypeLostTV;
    @BindView(R.id.typeSee) protected TextView mTypeSeeTV;
    @BindView(R.id.typeSafe) protected TextView mTypeSafeTV;
    @BindView(R.id.animalDog) protected TextView mAnimalTypeDogTV;
    @BindView(R.id.animalCat) protected TextView mAnimalTypeCatTV;

    @BindView(R.id.race) protected TextView mRaceTV;

    private Dialog progressDialog;

    private AnimalListAdapter animalAdapter;
    private ListAdapter addrAdapter;

    /**
     * Breed entries for the dialog grid, read by AnimalListAdapter by position; each successful
     * load rebuilds the list.
     */
    private ArrayList<AnimalVO> animalList = new ArrayList<>();

    private Dialog raceDialog;
    private RecyclerView raceListView;
    public LinearLayoutManager listLayoutManager;
    private GridLayoutManager raceLayoutManager;

    /**
     * -1 means no animal type has been chosen yet, otherwise it holds 0 or 1 from the dog or cat
     * button; the race button and regi both refuse to go on while it is -1.
     */
    private int animalType = -1;
    /**
     * Breed number picked in the dialog, -1 until one is chosen; it is reset whenever the animal
     * type changes, so a breed from the other species can never be submitted.
     */
    private int raceType = -1;

    /**
     * Each category flag is 0 or 1 and toggles on its own, so any combination may be on; regi
     * needs at least one of them set.
     */
    private int lostState = 0;
    private int seeState = 0;
    private int safeState = 0;

    private LayoutInflater inflater;

    /**
     * Selected alert places: ListAdapter shows them, regi sends them back, and onActivityResult
     * keeps them free of duplicates.
     */
    private ArrayList<String> addresses = new ArrayList<>();

    /**
     * Set while a breed request is in flight so repeated taps start no second request; every
     * response callback clears it.
     */
    private boolean loading = false;

    /**
     * categoryType 0 flips one category flag per call (selectType 0 for lost, 1 for seen, anything
     * else for safe) and restyles that button to match. categoryType 1 selects dog (0) or cat (1)
     * exclusively, restyling both buttons and clearing the chosen breed. Example: tapping the seen
     * button twice takes seeState from 0 to 1 and back to 0.
     */
    private void updateToggleButtons(int categoryType, int selectType) {
        Resources resources = getResources();
        switch(categoryType) {
            case 0:
                switch(selectType) {
                    case 0:
                        if(lostState == 0) {
                            lostState = 1;
                            mTypeLostTV.setBackgroundDrawable(resources.getDrawable(R.drawable.left_round));
                            mTypeLostTV.setTextColor(resources.getColor(R.color.whiteBg));
                        } else {
                            lostState = 0;
                            mTypeLostTV.setBackgroundColor(resources.getColor(android.R.color.transparent));
                            mTypeLostTV.setTextColor(resources.getColor(R.color.blackBrown));
                        }
                        break;
                    case 1:
                        if(seeState == 0) {
                            seeState = 1;
                            mTypeSeeTV.setBackgroundColor(resources.getColor(R.color.blackBrown));
                            mTypeSeeTV.setTextColor(resources.getColor(R.color.whiteBg));
                        } else {
                            seeState = 0;
                            mTypeSeeTV.setBackgroundColor(resources.getColor(android.R.color.transparent));
                            mTypeSeeTV.setTextColor(resources.getColor(R.color.blackBrown));
                        }
                        break;
                    default:
                        if(safeState == 0) {
                            safeState = 1;
                            mTypeSafeTV.setBackgroundDrawable(resources.getDrawable(R.drawable.right_round));
                            mTypeSafeTV.setTextColor(resources.getColor(R.color.whiteBg));
                        } else {
                            safeState = 0;
                            mTypeSafeTV.setBackgroundColor(resources.getColor(android.R.color.transparent));
                            mTypeSafeTV.setTextColor(resources.getColor(R.color.blackBrown));
                        }
                        break;
                }
                break;
            case 1:
                // A change of species invalidates the breed, so the label and raceType are cleared
                // before the new type is stored.
                mRaceTV.setText("");
                raceType = -1;
                this.animalType = selectType;
                switch(selectType) {
                    case 0:
                        mAnimalTypeDogTV.setBackgroundDrawable(resources.getDrawable(R.drawable.left_round));
                        mAnimalTypeDogTV.setTextColor(resources.getColor(R.color.whiteBg));
                        mAnimalTypeCatTV.setBackgroundColor(resources.getColor(android.R.color.transparent));
                        mAnimalTypeCatTV.setTextColor(resources.getColor(R.color.blackBrown));
                        break;
                    case 1:
                        mAnimalTypeDogTV.setBackgroundColor(resources.getColor(android.R.color.transparent));
                        mAnimalTypeDogTV.setTextColor(resources.getColor(R.color.blackBrown));
                        mAnimalTypeCatTV.setBackgroundDrawable(resources.getDrawable(R.drawable.right_round));
                        mAnimalTypeCatTV.setTextColor(resources.getColor(R.color.whiteBg));
                        break;
                }
                break;
        }
    }

    @OnClick
    protected void onClick(View view) {
        switch(view.getId()) {
            case R.id.typeLost:
                updateToggleButtons(0, 0);
                break;
            case R.id.typeSee:
                updateToggleButtons(0, 1);
                break;
            case R.id.typeSafe:
                updateToggleButtons(0, 2);
                break;
            case R.id.animalDog:
                updateToggleButtons(1, 0);
                break;
            case R.id.animalCat:
                updateToggleButtons(1, 1);
                break;
            case R.id.race:
                // 동물구분(개/고양이) 선택했는지 여부에 따라서 분기한다.
                if(animalType == -1) {
                    Utils.showToast(getApplicationContext(), "먼저 동물 구분을 선택해 주세요.");
                } else {
                    // With no breed chosen, the list is fetched, and the dialog opens when the
                    // fetch succeeds; once a breed is chosen, the already loaded dialog is
                    // reopened without a new request. Because switching species resets raceType, a
                    // switch always triggers a fresh load.
                    if(raceType == -1) {
                        if(animalType == 0) {
                            // Animal type 0 requests list type 102, and any other type requests
                            // 100.
                            loadAnimalList(102);
                        } else {
                        loadAnimalList(100);
                        }
                    } else {
                        if(raceDialog != null) {
                            raceDialog.show();
                        }
                    }
                }
                break;
            case R.id.addAddr:
                // Opens address search with these extras; its result returns through
                // onActivityResult under request code 500.
                Intent intent = new Intent(this, SearchAddressActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("multi", true);
                intent.putExtra("detail", 1);
                startActivityForResult(intent, 500);
                break;
            case R.id.next:
                regi();
                break;
        }
    }

    /**
     * Checks, in this order, that at least one category is set, that an animal type and a breed
     * are chosen, and that at least one address exists, and shows a toast for the first check that
     * fails. Only when all pass are the flags, type, breed and address list put into the result
     * intent and the screen finished with result code 500.
     */
    private void regi() {
        if(this.lostState == 0 && this.seeState == 0 && this.safeState == 0) {
            Utils.showToast(getApplicationContext(), "구분을 선택해 주세요.");
        } else {
            if(this.animalType == -1) {
                Utils.showToast(getApplicationContext(), "동물 구분을 선택해 주세요.");
            } else {
                if(this.raceType == -1) {
                    Utils.showToast(getApplicationContext(), "품종을 선택해 주세세요.");
                } else {
                    if(this.addresses.size() == 0) {
                        Utils.showToast(getApplicationContext(), "알림 받을 장소를 설정해 주세요.");
                    } else {
                        Intent backIntent = new Intent();
                        backIntent.putExtra("typeLost", this.lostState);
                        backIntent.putExtra("typeSee", this.seeState);
                        backIntent.putExtra("typeSafe", this.safeState);
                        backIntent.putExtra("amtp", this.animalType);
                        backIntent.putExtra("race", this.raceType);
                        backIntent.putStringArrayListExtra("addr", this.addresses);
                        setResult(500, backIntent);
                        finish();
                    }
                }
            }
        }
    }

    /**
     * Shows the address list: a null entry gets the progress row (view type 0), and any other
     * entry gets an address row with a delete label and its chat area hidden.
     */
    protected class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.select) public LinearLayout selectLayout;
            @BindView(R.id.chat) public LinearLayout chatLayout;
            @BindView(R.id.countText) public TextView countTV;
            @BindView(R.id.nick) public TextView nickTV;
            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                selectLayout.setOnClickListener(this);
            }
            @Override
            public void onClick(View view) {
                // The row is removed at the holder's current position and only that one removal is
                // announced, which keeps the positions of later rows in step with the list.
                int position = getPosition();
                addresses.remove(position);
                addrAdapter.notifyItemRemoved(position);
            }
        }

        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressViewHolder(View itemView) {
                super(itemView);
            }
        }

        @Override
        public int getItemCount() {
            return addresses.size();
        }

        @Override
        public int getItemViewType(int position) {
            return addresses.get(position) == null ? 0 : 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            Utils.logDebug("onBindViewHodlder");
            if (viewHolder instanceof ViewHolder) {
                ViewHolder holder = (ViewHolder) viewHolder;
                String addr = addresses.get(position);
                holder.countTV.setText("삭제");
                holder.nickTV.setText(addr);
                holder.chatLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The inflater is created on first use and shared with AnimalListAdapter.
            if(inflater == null) {
                inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            }
            RecyclerView.ViewHolder vh = null;
            if(viewType == 1) {
                View view = inflater.inflate(R.layout.row_request_people, null);
                vh = new ViewHolder(view);
            } else {
                View view = inflater.inflate(R.layout.progress_item, null);
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                vh = new ProgressViewHolder(view);
            }
            return vh;
        }
    }

    /**
     * Fills the breed grid from animalList. Tapping an item stores its number as raceType, shows
     * its name in the race field and closes the dialog.
     */
    protected class AnimalListAdapter extends RecyclerView.Adapter<AnimalListAdapter.ViewHolder> {

        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.name) public TextView nameTV;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                AnimalVO vo = animalList.get(getPosition());
                raceType = vo.no;
                mRaceTV.setText(vo.name);
                raceDialog.dismiss();
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            AnimalVO vo = animalList.get(position);
            holder.nameTV.setText(vo.name);
        }

        @Override
        public LostPushRegiActivity.AnimalListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            if(inflater == null) {
                inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            }
            view = inflater.inflate(R.layout.row_shop_mall_cate, null);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public int getItemCount() {
            return animalList.size();
        }
    }

    /**
     * Builds the breed dialog once, from onCreate. It is not cancelable, so only the close button
     * or picking a breed dismisses it, and loadAnimalList depends on raceListView being set here.
     */
    private void initRaceDialog() {
        raceDialog = new Dialog(this, R.style.PopupDialog);
        raceDialog.setContentView(R.layout.dialog_shop_mall_cate);
        raceDialog.setCancelable(false);
        raceListView = raceDialog.findViewById(R.id.listView);
        raceDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                raceDialog.dismiss();
            }
        });
    }

    /**
     * 동물의 종을 선택하는 리스트를 보여준다.
     */
    private void loadAnimalList(int type) {
        // A tap while a request is pending is ignored, not queued.
        if(!loading) {
            loading = true;
            String url = "https://api.petnotice.example:40398/cd/getCDList";
            RequestParams params = new RequestParams();
            params.put("type", type);
            HttpHandler.sendGet(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject response) {
                    super.onFailure(statusCode, headers, error, response);
                    // Both failure paths clear loading so that the user can try again.
                    loading = false;
                    Utils.showServerConnectFailToast(getApplicationContext());
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String res, Throwable error) {
                    super.onFailure(statusCode, headers, res, error);
                    loading = false;
                    // A failure with a plain-text body is passed to the application class as an
                    // authentication error.
                    AppApplication.onAuthError(getApplicationContext());
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    loading = false;
                    Utils.logDebug("Get Animal List = " + response.toString());
                    try {
                        // getJSONArray throws when the list key is missing; the throw lands in the
                        // catch, so the previous list and dialog stay as they were.
                        JSONArray array = response.getJSONArray("list");
                        if(array != null) {
                            // The list is rebuilt with a fixed entry numbered 0 first, then the
                            // server entries in order, except the one named 기타, which moves to the
                            // end. Example: entries (5,A), (9,기타), (7,B) give 0 전체, 5 A, 7 B, 9
                            // 기타.
                            animalList.clear();
                            animalList.add(new AnimalVO(0, "전체"));

                            int otherNo = 0;
                            for(int i=0; i<array.length(); i++) {
                                JSONObject data = array.getJSONObject(i);
                                int no = data.optInt("no", 0);
                                String name = data.optString("name", "");
                                if(!name.equals("기타")) {
                                    animalList.add(new AnimalVO(no, name));
                                } else {
                                    otherNo = no;
                                }
                            }

                            // 뒤에서 '기타'를 추가한다.
                            animalList.add(new AnimalVO(otherNo, "기타"));

                            // A new adapter and a three-column grid are attached on every
                            // successful load before the dialog is shown. If the response had no
                            // entry named 기타, the trailing one added above still appears, with
                            // number 0.
                            animalAdapter = new AnimalListAdapter();
                            raceLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                            raceListView.setLayoutManager(raceLayoutManager);
                            raceListView.setHasFixedSize(true);
                            raceListView.setAdapter(animalAdapter);
                            raceDialog.show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request and result code 500 from address search are handled here; any other result
        // goes only to the superclass.
        if((requestCode == 500) && (resultCode == 500)) {
            Utils.logDebug("지역을 선택하였음. data = " + data);
            if(data != null) {
                ArrayList<String> addresses = data.getStringArrayListExtra("addr");
                if(addresses != null && addresses.size() > 0) {
                    // Each incoming address is added only if it is not already in the list, so
                    // repeats within the same batch are dropped as well. Example: existing [A]
                    // with incoming [B, A, B] becomes [A, B].
                    for(String address : addresses) {
                        boolean isExist = false;
                        for(String addr : this.addresses) {
                            if(address.equals(addr)) {
                                isExist = true;
                            }
                        }
                        if(!isExist) {
                            this.addresses.add(address);
                        }
                        Utils.logDebug("선택된 주소입니다 : " + address);
                    }
                    // addrAdapter stays null when the list view was not set up in onCreate.
                    if(addrAdapter != null) {
                        addrAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle saveInstance) {
        super.onCreate(saveInstance);

        setContentView(R.layout.activity_lost_push_regi);

        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));

        // Views must be bound before anything touches them, and initRaceDialog below must run
        // before any breed load, because the load fills raceListView.
        ButterKnife.bind(this);

        mTitleTV.setText("실종/목격/보호 알림 설정");

        getIntent();

        Utils.showToast(getApplicationContext(), "구분은 다중 선택이 가능합니다.");

        initRaceDialog();

        progressDialog = Utils.createLoadingDialogCancelable(this);

        // The address list and its adapter are created only when no layout manager exists yet and
        // the list view is bound.
        if(listLayoutManager == null) {
            if(mListLV != null) {
                Utils.logDebug("리스트 셋팅");
                listLayoutManager = new LinearLayoutManager(this);
                listLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                mListLV.setHasFixedSize(true);
                mListLV.setItemViewCacheSize(20);
                mListLV.setDrawingCacheEnabled(true);
                mListLV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                mListLV.setLayoutManager(listLayoutManager);
                addrAdapter = new ListAdapter();
                mListLV.setAdapter(addrAdapter);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
