/*
 * Shows the membership grades from IUserLogic.gradeinfo in a list and lets the user upgrade to a
 * chosen grade. Results come back as messages to handleStateMessage, which rebuilds the adapter
 * from gradelist with the current grade. A successful upgrade stores the new grade in the static
 * currentgrade and fetches the list again, so the list is redrawn against the new grade.
 */
package com.lanrerix.client.ui.distribution;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.ui.adapter.BeDistributorAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.distribution.data.DistributionInfoResult;
import com.lanrerix.platform.request.distribution.data.GradeinfoResult;
import com.lanrerix.platform.request.distribution.data.Gradinfo;
import com.lanrerix.platform.utils.StringUtil;

import java.util.ArrayList;

/**
 * 会员升级：各等级的权益和价格，高于当前等级的可升级
 */
public class BeDistributor extends BaseActivity implements View.OnClickListener, BeDistributorAdapter.UpgradetovipListener {

	/** 当前等级，由启动方在启动前设置；为空时用服务器返回的等级 */
	public static String currentgrade;
	private IUserLogic mUserLogic;
	private BeDistributorAdapter adapter;
	private ArrayList<Gradinfo> gradelist = new ArrayList<Gradinfo>();
	private ListView lv_grade;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.distribution_upgrade);
		TextView center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText("会员升级");
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);

		lv_grade = (ListView) findViewById(R.id.lv_grade);
		// mUserLogic must already be assigned by initLogics at this point. The result arrives
		// later in handleStateMessage.
		mUserLogic.gradeinfo();
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		mUserLogic = LogicFactory.getLogicByClass(IUserLogic.class);
	}

	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
		case 268435518:// 等级列表
			GradeinfoResult result = (GradeinfoResult) message.obj;
			if (result.code == 1) {
				// Clearing first keeps a refetch after an upgrade from duplicating entries; a null
				// gradinfoList leaves the list empty.
				gradelist.clear();
				if (result.gradinfoList != null) {
					gradelist.addAll(result.gradinfoList);
				}
				// A non-empty currentgrade wins over the server's value: currentgrade "2" with
				// gradecode "1" uses "2", and an empty currentgrade uses "1".
				String grade = StringUtil.isEmpty(currentgrade) ? result.gradecode : currentgrade;
				// 适配器按整数比较等级，没有等级时按最低的0
				adapter = new BeDistributorAdapter(this, gradelist, this);
				// The adapter compares grades as integers, so an empty grade is passed as "0",
				// which ranks lowest.
				adapter.myGradincode(StringUtil.isEmpty(grade) ? "0" : grade);
				lv_grade.setAdapter(adapter);
			} else {
				showToast(result.msg);
			}
			break;
		case 268435519:
			showToast("获取等级失败，请稍后重试");
			break;
		case 268435528:// 升级
			DistributionInfoResult up = (DistributionInfoResult) message.obj;
			showToast(up.msg);
			if (up.code == 1) {
				// Stored in currentgrade so the refetched list, which prefers it over the server's
				// gradecode, reflects the upgrade.
				currentgrade = up.grade_code;
				mUserLogic.gradeinfo();
			}
			break;
		case 268435529:
			showToast("升级失败，请稍后重试");
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.left_ll) {
			finish();
		}
	}

	/**
	 * 升级到所点的等级，用账户余额支付（paytypeid 1）
	 */
	@Override
	public void determine(int postion) {
		// postion indexes gradelist, the same list the adapter was built on, so it names the
		// tapped grade's code.
		mUserLogic.updategrade(gradelist.get(postion).code, "1");
	}
}
