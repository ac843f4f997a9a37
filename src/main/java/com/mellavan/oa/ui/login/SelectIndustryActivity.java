/*
 * Provides a two-level industry picker that returns the choice to its caller. initViews requests
 * the top-level industries with an empty id and fills the first list. It then simulates a click on
 * that list's first row, so the second list loads that row's children. Each new first-list click
 * fetches the children for the chosen entry's id. A second-list click returns that entry's name
 * and id under IndustryName and IndustryId with RESULT_OK and finishes.
 */
package com.mellavan.oa.ui.login;

import android.content.Intent;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.lzy.okgo.model.Response;
import com.mellavan.oa.R;
import com.mellavan.oa.base.BaseActivity;
import com.mellavan.oa.base.BaseModel;
import com.mellavan.oa.http.DialogCallback;
import com.mellavan.oa.ui.login.adapter.IndustryAdapter;
import com.mellavan.oa.ui.login.model.IndustryBean;
import com.mellavan.oa.widget.OAActionBar;

import java.util.List;

public class SelectIndustryActivity extends BaseActivity {

  @BindView(R.id.first_level_listview) ListView mFirstLevelListview;
  @BindView(R.id.second_level_listview) ListView mSecondLevelListview;

  private IndustryAdapter mFirstLevelIndustryAdapter;
  private IndustryAdapter mSecondLevelIndustryAdapter;
  private BaseModel<List<IndustryBean>> mFirstIndustryBean;
  private BaseModel<List<IndustryBean>> mSecondIndustryBean;
  private OAActionBar oaActionBar;
  /**
   * Position whose children are shown in the second list. It is -1 until the first load succeeds,
   * so the automatic click on row 0 is not skipped.
   */
  private int mFirstClickedPos = -1;
  private int mSecondClickedPos = -1;

  @Override
  public int getLayout() {
    return R.layout.activity_select_industry;
  }

  @Override
  protected void initViews() {
    oaActionBar = findViewById(R.id.oa_actionbar);
    setOAActionbarBack(oaActionBar);

    initFirstLevelListview();
  }

  private void initFirstLevelListview() {

    // An empty id is sent for the top level, and a first-level entry's id for its children.
    HttpAddress.getIndustryInfo("", new DialogCallback<BaseModel<List<IndustryBean>>>(this) {
      @Override public void onSuccess(Response<BaseModel<List<IndustryBean>>> response) {
        mFirstIndustryBean = response.body();
        if (200 == mFirstIndustryBean.status) {
          mFirstLevelIndustryAdapter =
              new IndustryAdapter(SelectIndustryActivity.this, mFirstIndustryBean.data);
          mFirstLevelListview.setAdapter(mFirstLevelIndustryAdapter);
          if (mFirstIndustryBean.data != null && mFirstIndustryBean.data.size() > 0) {
            // performItemClick goes through the bound item listener, so onItemClickFirst(0) runs
            // and the second list is filled without user input.
            long id = mFirstLevelListview.getItemIdAtPosition(0);
            mFirstLevelListview.performItemClick(mFirstLevelListview, 0, id);
          }
        }
      }
    });
  }

  @OnItemClick(R.id.first_level_listview) public void onItemClickFirst(int pos) {
    // Clicking the row whose children are already shown sends no request.
    if (mFirstClickedPos == pos) {
      return;
    } else {
      HttpAddress.getIndustryInfo(mFirstIndustryBean.data.get(pos).id, new DialogCallback<BaseModel<List<IndustryBean>>>(this) {
        @Override public void onSuccess(Response<BaseModel<List<IndustryBean>>> response) {
          mSecondIndustryBean = response.body();
          if (200 == mSecondIndustryBean.status) {
            mSecondLevelIndustryAdapter =
                new IndustryAdapter(SelectIndustryActivity.this, mSecondIndustryBean.data);
            mSecondLevelListview.setAdapter(mSecondLevelIndustryAdapter);
            // Recorded only after a successful reply, so if the request fails the same row can be
            // clicked again to retry.
            mFirstClickedPos = pos;
          }
        }
      });
    }
  }
  /**
   * The position indexes mSecondIndustryBean.data, the same list that backs the second adapter.
   */
  @OnItemClick(R.id.second_level_listview) public void onItemClickSecond(int pos) {
    Intent intent = new Intent();
    intent.putExtra("IndustryName", mSecondIndustryBean.data.get(pos).name);
    intent.putExtra("IndustryId", mSecondIndustryBean.data.get(pos).id);
    setResult(RESULT_OK,intent);
    finish();
  }
}
