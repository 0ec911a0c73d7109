/*
 * Wraps each user, account, balance, advertisement, card and distribution server call as a request
 * object, and turns each reply into a message that the BaseLogic machinery delivers to listeners.
 * Every request method follows one path: it builds a request with an anonymous IReturnCallback,
 * copies its arguments onto the request's public fields, and calls exec() last. The callback maps
 * ResponseEvent.SUCCESS to sendMessage with the result and ResponseEvent.ERROR to sendEmptyMesage.
 * Any other event sends nothing. The only state kept between calls is the two lazily created share
 * API objects, plus the avatar URL that two callbacks write into PlatformConfig.
 */
package com.lanrerix.client.logic;

import android.content.Context;
import android.util.Log;

import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.model.UserInfoModel;
import com.lanrerix.platform.base.data.CommonResult;
import com.lanrerix.platform.base.logic.BaseLogic;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.TaskType.ResponseEvent;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.ad.ChongzhiRequestAD;
import com.lanrerix.platform.request.ad.data.AdResult;
import com.lanrerix.platform.request.admin.ADminLogin;
import com.lanrerix.platform.request.admin.DeleteAd;
import com.lanrerix.platform.request.admin.RequestAdminTypeList;
import com.lanrerix.platform.request.admin.UpdateAd;
import com.lanrerix.platform.request.admin.UploadAd;
import com.lanrerix.platform.request.admin.date.AdInfo;
import com.lanrerix.platform.request.admin.date.AdminInfo;
import com.lanrerix.platform.request.balance.ChaYue;
import com.lanrerix.platform.request.balance.Chongzhi;
import com.lanrerix.platform.request.balance.ChongzhiList;
import com.lanrerix.platform.request.balance.data.ChongzhiResult;
import com.lanrerix.platform.request.balance.data.PaylistResult;
import com.lanrerix.platform.request.balance.data.YueResult;
import com.lanrerix.platform.request.distribution.RequestAccountinfo;
import com.lanrerix.platform.request.distribution.RequestAddOrEditAccount;
import com.lanrerix.platform.request.distribution.RequestCash;
import com.lanrerix.platform.request.distribution.RequestDefaultBusinessAccount;
import com.lanrerix.platform.request.distribution.RequestDistribution;
import com.lanrerix.platform.request.distribution.RequestGradeinfo;
import com.lanrerix.platform.request.distribution.RequestMemberStatistics;
import com.lanrerix.platform.request.distribution.RequestRecord;
import com.lanrerix.platform.request.distribution.RequestUpdateGrade;
import com.lanrerix.platform.request.distribution.data.AccountAllResult;
import com.lanrerix.platform.request.distribution.data.AccountResult;
import com.lanrerix.platform.request.distribution.data.CashinfoResult;
import com.lanrerix.platform.request.distribution.data.DistributionInfoResult;
import com.lanrerix.platform.request.distribution.data.GradeinfoResult;
import com.lanrerix.platform.request.distribution.data.MenberStatisticsResult;
import com.lanrerix.platform.request.distribution.data.RecordinfoResult;
import com.lanrerix.platform.request.flowcard.RequestCardBinding;
import com.lanrerix.platform.request.flowcard.RequestCardByNumber;
import com.lanrerix.platform.request.flowcard.RequestCardList;
import com.lanrerix.platform.request.flowcard.RequestCardModify;
import com.lanrerix.platform.request.flowcard.RequestCardWakeUp;
import com.lanrerix.platform.request.flowcard.RequestFlowCardRecharge;
import com.lanrerix.platform.request.flowcard.RequestFlowPay;
import com.lanrerix.platform.request.flowcard.RequestTaocanAll;
import com.lanrerix.platform.request.flowcard.data.CardBindingResult;
import com.lanrerix.platform.request.flowcard.data.CardResult;
import com.lanrerix.platform.request.flowcard.data.FlowPayinfoResult;
import com.lanrerix.platform.request.flowcard.data.PublicResult;
import com.lanrerix.platform.request.flowcard.data.TaocanResult;
import com.lanrerix.platform.request.freegold.RequestHomeGift;
import com.lanrerix.platform.request.freegold.data.HomeGiftResult;
import com.lanrerix.platform.request.history.GetCallHistory;
import com.lanrerix.platform.request.history.GetRechargeHistory;
import com.lanrerix.platform.request.history.data.CallHistoryResult;
import com.lanrerix.platform.request.history.data.RechargeHistoryResult;
import com.lanrerix.platform.request.home.QHSJRequest;
import com.lanrerix.platform.request.home.RequestAddMerchant;
import com.lanrerix.platform.request.home.RequestLoadBusiness;
import com.lanrerix.platform.request.home.data.AddMerchantItem;
import com.lanrerix.platform.request.home.data.LoadBusinessBean;
import com.lanrerix.platform.request.home.data.QHSJBean;
import com.lanrerix.platform.request.market.user.RequestChangePsw;
import com.lanrerix.platform.request.market.user.RequestCode;
import com.lanrerix.platform.request.market.user.data.CodeItem;
import com.lanrerix.platform.request.mine.RequestAddAlipay;
import com.lanrerix.platform.request.mine.RequestAddBank;
import com.lanrerix.platform.request.mine.RequestDeleteBank;
import com.lanrerix.platform.request.mine.RequestEditBank;
import com.lanrerix.platform.request.newplatform.freegold.RequestSigninfo;
import com.lanrerix.platform.request.newplatform.freegold.data.SigninfoResult;
import com.lanrerix.platform.request.newplatform.user.UserLogin;
import com.lanrerix.platform.request.newplatform.user.UserRegister;
import com.lanrerix.platform.request.shop.RequestMyRace;
import com.lanrerix.platform.request.race.data.MyRaceResult;
import com.lanrerix.platform.request.setting.RequestUploadAllPhone;
import com.lanrerix.platform.request.setting.RequestUploadPhone;
import com.lanrerix.platform.request.setting.data.AllPhoneItem;
import com.lanrerix.platform.request.setting.data.UploadPhone;
import com.lanrerix.platform.request.user.ChangePsw;
import com.lanrerix.platform.request.user.FindPsw;
import com.lanrerix.platform.request.user.JifenRequest;
import com.lanrerix.platform.request.user.SignInRequest;
import com.lanrerix.platform.request.user.UpdateUserImageRequest;
import com.lanrerix.platform.request.user.UpdateUserInfo;
import com.lanrerix.platform.request.user.UserInfoRequest;
import com.lanrerix.platform.request.user.UserOpinion;
import com.lanrerix.platform.request.user.UserShareRequest;
import com.lanrerix.platform.request.user.data.Opinion;
import com.lanrerix.platform.request.user.data.UserAuthResult;
import com.lanrerix.platform.request.user.data.UserImage;
import com.lanrerix.platform.request.user.data.UserInfoResult;
import com.lanrerix.platform.request.user.data.UserPswInfo;
import com.lanrerix.client.common.LogicMessageType.UserMessage;
import com.lanrerix.client.common.LogicMessageType.HomeMessage;

/**
 * Implements IUserLogic and makes no network call itself. It only builds request objects and
 * forwards their outcomes as message codes, so a caller learns the result only by listening for
 * the matching SUCCESS or ERROR code, never from a return value.
 */
public class UserLogic extends BaseLogic implements IUserLogic {
	/**
	 * Cached IWXAPI instance. It stays null until the first getWxApi() call and is then reused for
	 * the life of this object.
	 */
	private IWXAPI wxApi;
	/**
	 * Cached IWeiboShareAPI instance, created on the first getSinaApi() call and reused after
	 * that.
	 */
	private IWeiboShareAPI mWeiboShareAPI;

	/**
	 * Passes the context to BaseLogic, which supplies the mcontext field that both share API
	 * factories below read.
	 */
	public UserLogic(Context context) {
		super(context);
	}

	@Override
	public void validate(String account, String password, String phone,
			String validatecode) {
	}

	/**
	 * Registers a new account. On a SUCCESS event the UserAuthResult is forwarded unchanged,
	 * without checking any code field inside it. So a server-side refusal that still arrives as
	 * SUCCESS reaches listeners as REGISTER_SUCCESS, and they must inspect the result themselves.
	 */
	@Override
	public void register(String phone, String password, String code,String phonecode
			,String tjren,String cytype) {

		UserRegister reqest = new UserRegister(new IReturnCallback<UserAuthResult>() {

			@Override
			public void onReturn(ResponseEvent event, UserAuthResult result) {

				if (event == ResponseEvent.SUCCESS) {

					sendMessage(UserMessage.REGISTER_SUCCESS,
							result);

				} else if (event == ResponseEvent.ERROR) {
					sendEmptyMesage(UserMessage.REGISTER_ERROR);
				}
			}

		});

		// The phone argument goes into the request's account field, while code and phonecode are
		// kept as two separate values.
		reqest.code = code;
		reqest.account = phone;
		reqest.password = password;
		reqest.phonecode = phonecode;
		reqest.tjren=tjren;
		reqest.cytype=cytype;
		reqest.exec();
	}

	/**
	 * Logs in with a phone number and password. As in register, SUCCESS is forwarded with the raw
	 * result and no inspection of its code field, and ERROR sends an empty LOAD_LOGIN_ERROR.
	 */
	@Override
	public void login(String phone, String password) {

		UserLogin ul = new UserLogin(new IReturnCallback<UserAuthResult>() {

			@Override
			public void onReturn(ResponseEvent event, UserAuthResult result) {

				if (event == ResponseEvent.SUCCESS) {

					sendMessage(UserMessage.LOAD_LOGIN_SUCCESS, result);

				} else if (event == ResponseEvent.ERROR) {
					sendEmptyMesage(UserMessage.LOAD_LOGIN_ERROR);
				}
			}
		});
		// The request names the phone number msisdn, so the phone argument goes there.
		ul.msisdn = phone;
		ul.password = password;
		ul.exec();
	}

	/**
	 * Creates the API on the first call and returns the same instance on later calls. Both the
	 * factory and registerApp read the key from PlatformConfig under the same name, so the key
	 * must already be configured before the first call.
	 */
	@Override
	public IWXAPI getWxApi() {
		if (wxApi == null) {
			wxApi = WXAPIFactory.createWXAPI(mcontext,
					PlatformConfig.getString("user_weixinkey"), false);
			// Registration runs only inside the null check, so the app is registered once per
			// UserLogic instance, not on every call.
			wxApi.registerApp(PlatformConfig.getString("user_weixinkey"));
		}
		return wxApi;
	}

	/**
	 * Changes the login password. A SUCCESS event is only a transport outcome here, and the
	 * result's code field decides which message is sent.
	 */
	@Override
	public void changePassword(String phoneNO, String oldpsw, String newpsw) {
		ChangePsw cp = new ChangePsw(new IReturnCallback<UserAuthResult>() {

			@Override
			public void onReturn(ResponseEvent event, UserAuthResult result) {

				if (event == ResponseEvent.SUCCESS) {

					// Code 0 sends an empty CHANGE_PSW_SUCCESS. Any other code, for example 3,
					// sends CHANGE_PSW_ERROR carrying the result so the listener can read the
					// server's reply. A transport ERROR sends the same error code with no object,
					// so listeners on CHANGE_PSW_ERROR must handle both a present and an absent
					// result. The result must not be null on SUCCESS, because code is read without
					// a check.
					if (result.code == 0)
						sendEmptyMesage(UserMessage.CHANGE_PSW_SUCCESS);
					else
						sendMessage(UserMessage.CHANGE_PSW_ERROR,
								result);

				} else if (event == ResponseEvent.ERROR) {
					sendEmptyMesage(UserMessage.CHANGE_PSW_ERROR);
				}
			}
		});
		cp.phoneNO = phoneNO;
		cp.oldPsw = oldpsw;
		cp.newPsw = newpsw;
		cp.exec();
	}

	/**
	 * Queries the account balance and needs no arguments. Unlike most methods here, success is
	 * judged by retcode rather than code.
	 */
	@Override
	public void queryBalance() {
		ChaYue cy = new ChaYue(new IReturnCallback<YueResult>() {

			@Override
			public void onReturn(ResponseEvent event, YueResult result) {

				if (event == ResponseEvent.SUCCESS) {

					// Only retcode 0 forwards the YueResult. Any other value sends an empty
					// QUERY_BALANCE_ERROR, so the server's reply is discarded on that path.
					if (result.retcode == 0)
						sendMessage(UserMessage.QUERY_BALANCE_SUCCESS, result);
					else
						sendEmptyMesage(UserMessage.QUERY_BALANCE_ERROR);

				} else if (event == ResponseEvent.ERROR) {
					sendEmptyMesage(UserMessage.QUERY_BALANCE_ERROR);
				}
			}
		});
		cy.exec();
	}

	/**
	 * Asks the server for a verification code of the given type. The replies are reported with
	 * HomeMessage codes, not UserMessage codes, so listeners must watch that group.
	 */
	@Override
	public void code(String phone, String type) {
		RequestCode code = new RequestCode(new IReturnCallback<CodeItem>() {

			@Override
			public void onReturn(ResponseEvent event, CodeItem result) {

				if (event == ResponseEvent.SUCCESS) {
					sendMessage(HomeMessage.REQUEST_PHONECODE_SUCCESS, result);

				} else if (event == ResponseEvent.ERROR) {
					sendEmptyMesage(HomeMessage.REQUEST_PHONECODE_ERROR);
				}
			}

		});
		code.type = type;
		code.phone = phone;
		code.exec();
	}

	/**
	 * Fetches the recharge list. Code 0 forwards the PaylistResult, while a non-zero code and a
	 * transport error both send an empty CHONGZHI_LIST_ERROR.
	 */
	@Override
	public void queryChargeList() {
		ChongzhiList cl = new ChongzhiList(new IReturnCallback<PaylistResult>() {

			@Override
			public void onReturn(ResponseEvent event, PaylistResult result) {

				if (event == ResponseEvent.SUCCESS) {

					if (result.code == 0)
						sendMessage(UserMessage.CHONGZHI_LIST_SUCCESS, result);
					else
						sendEmptyMesage(UserMessage.CHONGZHI_LIST_ERROR);

				} else if (event == ResponseEvent.ERROR) {
					sendEmptyMesage(UserMessage.CHONGZHI_LIST_ERROR);
				}
			}

		});
		cl.exec();
	}

	/**
	 * Recharges with a card number and password. SUCCESS forwards the result without checking a
	 * code field, so listeners decide from the ChongzhiResult whether the recharge was accepted.
	 */
	@Override
	public void recharge(String cardNumber, String cardPassword) {
		Chongzhi ch = new Chongzhi(new IReturnCallback<ChongzhiResult>() {

			@Override
			public void onReturn(ResponseEvent event, ChongzhiResult result) {
				if (event == ResponseEvent.SUCCESS) {

					sendMessage(UserMessage.CHONGZHI_SUCCESS,
							result);

				} else if (event == ResponseEvent.ERROR) {
					sendEmptyMesage(UserMessage.CHONGZHI_ERROR);
				}
			}
		});
		// The card number and password travel in the request's ka_no and ka_psw fields.
		ch.ka_no = cardNumber;
		ch.ka_psw = cardPassword;
		ch.exec();
	}

	/**
	 * Loads the user's profile. The success and error replies use literal integer message codes
	 * rather than UserMessage constants, so listeners must compare against the same literals.
	 */
	@Override
	public void QueryUserInfo() {
		UserInfoRequest userinforesult = new UserInfoRequest(new IReturnCallback<UserInfoResult>() {

			@Override
			public void onReturn(ResponseEvent event, UserInfoResult result) {
				if (event == ResponseEvent.SUCCESS) {

					// The message goes out before the avatar URL is saved, and it goes out even
					// when the result is null.
					sendMessage(268435482, result);
					// The URL is saved only when both the result and its head field are non-null,
					// so a missing head keeps whatever URL was stored before.
					if (result != null && result.head != null) {
						PlatformConfig.setValue("user_image_url", result.head);
					}

				} else if (event == ResponseEvent.ERROR) {
					sendEmptyMesage(268435483);
				}

			}

		});
		userinforesult.exec();
	}

	/**
	 * Copies six profile fields from the model onto the request. Every getter is read before
	 * exec(), so info must not be null.
	 */
	@Override
	public void UpdateUser(UserInfoModel info) {
		UpdateUserInfo updateuserinfo = new UpdateUserInfo(
				new IReturnCallback<UserInfoResult>() {

					@Override
					public void onReturn(ResponseEvent event,
							UserInfoResult result) {
						if (event == ResponseEvent.SUCCESS) {
							sendEmptyMesage(UserMessage.UPDATE_SUCCESS);
						} else if (event == ResponseEvent.ERROR) {
							sendEmptyMesage(UserMessage.UPDATE_AD_ERROR);
						}

					}

				});
		// Each UserInfoModel getter maps to the request field of the same name, with no conversion
		// or validation in between.
		updateuserinfo.nick = info.getNick();
		updateuserinfo.region = info.getRegion();
		updateuserinfo.birthday = info.getBirthday();
		updateuserinfo.sex = info.getSex();
		updateuserinfo.sing = info.getSing();
		updateuserinfo.head = info.getHead();
		updateuserinfo.exec();
	}

	/**
	 * Uploads the image at the given path as the user's avatar. The success reply uses a
	 * UserMessage constant, and the error reply uses a literal code.
	 */
	@Override
	public void UploadImage(String path) {

		UpdateUserImageRequest updateImage = new UpdateUserImageRequest(
				new IReturnCallback<UserImage>() {

					@Override
					public void onReturn(ResponseEvent event, UserImage result) {
						if (event == ResponseEvent.SUCCESS) {
							sendMessage(UserMessage.UPDATE_IMAGE_SUCCESS, result);
							// The returned file field overwrites the same user_image_url key that
							// QueryUserInfo writes, so whichever callback runs last decides the
							// stored value. A null file leaves it unchanged.
							if (result != null && result.file != null) {
								PlatformConfig.setValue("user_image_url",
										result.file);
							}
						} else if (event == ResponseEvent.ERROR) {
							sendEmptyMesage(268435487);
						}
					}

				});
		updateImage.path = path;
		updateImage.exec();
	}

	/**
	 * Starts password recovery for the given number, sending it in the request's msisdn field.
	 * SUCCESS forwards the UserPswInfo as-is.
	 */
	@Override
	public void findpassword(String misidn) {

		FindPsw findpassword = new FindPsw(new IReturnCallback<UserPswInfo>() {

			@Override
			public void onReturn(ResponseEvent event, UserPswInfo result) {

				if (event == ResponseEvent.SUCCESS) {
					sendMessage(UserMessage.FINDPSW_SUCCESS, result);
				} else if (event == ResponseEvent.ERROR) {
					sendEmptyMesage(UserMessage.FINDPSW_ERROR);
				}
			}
		});
		findpassword.msisdn = misidn;
		findpassword.exec();
	}

	/**
	 * Changes the shop password from a single credentials string. Success is judged by retcode,
	 * not code.
	 */
	@Override
	public void ChangeShopPsw(String credentials) {
		RequestChangePsw changepsw = new RequestChangePsw(
				new IReturnCallback<UserAuthResult>() {

					@Override
					public void onReturn(ResponseEvent event, UserAuthResult result) {
						if (event == ResponseEvent.SUCCESS) {
							
							// retcode 0 sends an empty success message. Any other retcode sends
							// CHANGE_SHOP_PSW_ERROR with the result attached. A transport error
							// sends the same code with no object.
							if(result.retcode == 0)
							{
								sendEmptyMesage(UserMessage.CHANGE_SHOP_PSW_SUCCESS);
								}
							
							else
							{
								sendMessage(UserMessage.CHANGE_SHOP_PSW_ERROR, result);
								}

						} else if (event == ResponseEvent.ERROR) {
							sendEmptyMesage(UserMessage.CHANGE_SHOP_PSW_ERROR);
						}
					}

				});
		changepsw.credentials = credentials;
		changepsw.exec();
	}

	/**
	 * Admin login. On SUCCESS, code 0 sends ADMIN_LOGIN_SUCCESS and any other code sends
	 * ADMIN_LOGIN_ERROR, both carrying the AdminInfo. A transport ERROR sends the error code with
	 * no payload.
	 */
	@Override
	public void Admin(String account, String password) {
		ADminLogin ad = new ADminLogin(new IReturnCallback<AdminInfo>() {

			@Override
			public void onReturn(ResponseEvent event, AdminInfo result) {
				if (event == ResponseEvent.SUCCESS) {
                  if(result.code == 0)
			        sendMessage(UserMessage.ADMIN_LOGIN_SUCCESS, result);
			      else
			        sendMessage(UserMessage.ADMIN_LOGIN_ERROR,result);
				}
				else if(event == ResponseEvent.ERROR) {
					sendEmptyMesage(UserMessage.ADMIN_LOGIN_ERROR);
				}
				
			}
		});
		ad.account = account;
		ad.password = password;
		ad.exec();
		
	}

	/**
	 * Requests the advertisement type list for a position. The admin flag is passed through to the
	 * request unchanged, and code 0 separates success from error.
	 */
	@Override
	public void RequestTypeList(String position,boolean admin) {
		RequestAdminTypeList rt = new RequestAdminTypeList(new IReturnCallback<AdResult>() {

			@Override
			public void onReturn(ResponseEvent event, AdResult result) {
				
				if(event == ResponseEvent.SUCCESS){
					if(result.code == 0)
				    sendMessage(UserMessage.REQUEST_TYPELIST_SUCCESS, result);
					else
					sendMessage(UserMessage.REQUEST_TYPELIST_ERROR, result);
			}
				else if(event == ResponseEvent.ERROR){
					sendEmptyMesage(UserMessage.REQUEST_TYPELIST_ERROR);
				}
				
			}
		});
		rt.admin=admin;
		rt.position=position;
		rt.exec();
	}

	/**
	 * Same lazy, cached creation as getWxApi, with the key read from PlatformConfig. This one has
	 * no separate registration step.
	 */
	@Override
	public IWeiboShareAPI getSinaApi() {
		if (mWeiboShareAPI == null) {
			mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(mcontext,
					PlatformConfig.getString("user_sinawb_key"));
		}
		return mWeiboShareAPI;
	}

	/**
	 * Reports a successful card recharge for the given card number. retcode 0 forwards the
	 * CommonResult, and any other retcode sends an empty error.
	 */
	@Override
	public void ChongzhisuccessAd(String cardnumber) {
		ChongzhiRequestAD ad = new ChongzhiRequestAD(new IReturnCallback<CommonResult>() {

			@Override
			public void onReturn(ResponseEvent event, CommonResult result) {
				if (event == ResponseEvent.SUCCESS) {
					if (result.retcode == 0)
						sendMessage(UserMessage.CHONGZHI_REQUESTAD_SUCCESS, result);
					else
						sendEmptyMesage(UserMessage.CHONGZHI_REQUESTAD_ERROR);
				} else if (event == ResponseEvent.ERROR) {
					sendEmptyMesage(UserMessage.CHONGZHI_REQUESTAD_ERROR);
				}
			}
		});
		ad.cardnum = cardnumber;
		ad.exec();
	}

	/**
	 * Fetches one page of call history between two dates. The dates are passed as strings without
	 * being parsed here, so their format is whatever the request expects. Code 0 forwards the
	 * result, and other codes send an empty error.
	 */
	@Override
	public void RequestGetCallHistory(int page,String startdate,String enddate) {
		
		GetCallHistory calllist = new GetCallHistory(new IReturnCallback<CallHistoryResult>() {

			@Override
			public void onReturn(ResponseEvent event, CallHistoryResult result) {
				if (event == ResponseEvent.SUCCESS) {
					if (result.code == 0)
						sendMessage(UserMessage.GETCALLLIST_HISTORY_SUCCESS, result);
					else
						sendEmptyMesage(UserMessage.GETCALLLIST_HISTORY_ERROR);
				} else if (event == ResponseEvent.ERROR) {
					sendEmptyMesage(UserMessage.GETCALLLIST_HISTORY_ERROR);
				}
		
			}
		});
		calllist.page=page;
		calllist.startdate=startdate;
		calllist.enddate=enddate;
		calllist.exec();
		
	}

	/**
	 * Same shape as RequestGetCallHistory, but for recharge history, with its own pair of message
	 * codes.
	 */
	@Override
	public void RequestGetRechargeHistory(int page,String startdate,String enddate) {
		
		GetRechargeHistory rechargelist = new GetRechargeHistory(new IReturnCallback<RechargeHistoryResult>() {

			@Override
			public void onReturn(ResponseEvent event, RechargeHistoryResult result) {
				if (event == ResponseEvent.SUCCESS) {
					if (result.code == 0)
						sendMessage(UserMessage.GETRECHARGE_HISTORY_SUCCESS, result);
					else
						sendEmptyMesage(UserMessage.GETRECHARGE_HISTORY_ERROR);
				} else if (event == ResponseEvent.ERROR) {
					sendEmptyMesage(UserMessage.GETRECHARGE_HISTORY_ERROR);
				}
				
			}
		});
		rechargelist.page=page;
		rechargelist.startdate=startdate;
		rechargelist.enddate=enddate;
		rechargelist.exec();

	}

	/**
	 * Submits feedback text with a numeric type. Every outcome sends the Opinion object, including
	 * a transport ERROR, where the result may differ from a parsed reply.
	 */
	@Override
	public void SendOpinion(String opinion, int type) {
		UserOpinion op = new UserOpinion(new IReturnCallback<Opinion>() {

			@Override
			public void onReturn(ResponseEvent event, Opinion result) {
				if (event == ResponseEvent.SUCCESS) {
					if (result.code == 0)
						sendMessage(UserMessage.SENDOPINION_SUCCESS, result);
					else
						sendMessage(UserMessage.SENDOPINION_ERROR, result);
				} else if (event == ResponseEvent.ERROR) {
					sendMessage(UserMessage.SENDOPINION_ERROR, result);
				}
				
			}
		});
		op.opinion=opinion;
		op.type=type;
		op.exec();
	}

	/**
	 * Uploads a new advertisement with the admin credentials supplied on each call. Code 0 selects
	 * UPLOAD_AD_SUCCESS. Any other code sends UPLOAD_AD_ERROR with the AdInfo, while a transport
	 * error sends it empty.
	 */
	@Override
	public void uplodAdvertisement(String path,String iconname,String openurl,
			String adminaccount,String adminpassword, int opentype,int position) {
		UploadAd up = new UploadAd(new IReturnCallback<AdInfo>() {

			@Override
			public void onReturn(ResponseEvent event, AdInfo result) {
				
				if (event == ResponseEvent.SUCCESS) {
					if (result.code == 0)
						sendMessage(UserMessage.UPLOAD_AD_SUCCESS, result);
					else
						sendMessage(UserMessage.UPLOAD_AD_ERROR, result);
				} else if (event == ResponseEvent.ERROR) {
					sendEmptyMesage(UserMessage.UPLOAD_AD_ERROR);
				}
			
			}
		});
		up.path=path;
		up.opentype=opentype;
		up.openurl=openurl;
		up.position=position;
		up.iconname=iconname;
		up.adminaccount=adminaccount;
		up.adminpassword=adminpassword;
		up.exec();
	}

	/**
	 * Takes the same fields as uplodAdvertisement plus advertid and iconid, which select the entry
	 * to change. The results are reported under the UPDATE_AD message pair.
	 */
	@Override
	public void updateAdvertisement(String path, String iconname,
			String openurl, String adminaccount, String adminpassword,
			int opentype, int position, String advertid, String iconid) {
		UpdateAd up = new UpdateAd(new IReturnCallback<AdInfo>() {

			@Override
			public void onReturn(ResponseEvent event, AdInfo result) {
				if (event == ResponseEvent.SUCCESS) {
					if (result.code == 0)
						sendMessage(UserMessage.UPDATE_AD_SUCCESS, result);
					else
						sendMessage(UserMessage.UPDATE_AD_ERROR, result);
				} else if (event == ResponseEvent.ERROR) {
					sendEmptyMesage(UserMessage.UPDATE_AD_ERROR);
				}
			}
		});
		up.path=path;
		up.opentype=opentype;
		up.openurl=openurl;
		up.position=position;
		up.iconname=iconname;
		up.adminaccount=adminaccount;
		up.adminpassword=adminpassword;
		up.advertid=advertid;
		up.iconid=iconid;
		up.exec();
	}

	/**
	 * Deletes the advertisement identified by advertid and iconid at the given position. No admin
	 * credentials are set on this request, unlike upload and update.
	 */
	@Override
	public void deleteAdvertisement(int position, String advertid, String iconid) {
		DeleteAd ad = new DeleteAd(new IReturnCallback<AdInfo>() {

			@Override
			public void onReturn(ResponseEvent event, AdInfo result) {
				if (event == ResponseEvent.SUCCESS) {
					if (result.code == 0)
						sendMessage(UserMessage.DELETE_AD_SUCCESS, result);
					else
						sendMessage(UserMessage.DELETE_AD_ERROR, result);
				} else if (event == ResponseEvent.ERROR) {
					sendEmptyMesage(UserMessage.DELETE_AD_ERROR);
				}
			}
		});
		ad.advertid=advertid;
		ad.iconid=iconid;
		ad.position=position;
		ad.exec();
	}

	/**
	 * Daily sign-in with no arguments. Two different result codes count as success.
	 */
	@Override
	public void sign() {
		SignInRequest rt = new SignInRequest(new IReturnCallback<UserAuthResult>() {
			
			@Override
			public void onReturn(ResponseEvent event, UserAuthResult result) {
				if(event == ResponseEvent.SUCCESS)
				{
					// Codes 0 and 1 both send SIGN_IN_SUCCESS with the result, so a listener must
					// read result.code to tell them apart. Any other code, for example 2, sends
					// SIGN_IN_ERROR with the result.
					if(result.code == 0)
					{
					sendMessage(UserMessage.SIGN_IN_SUCCESS, result);
					}
					else if(result.code == 1)
					{
						sendMessage(UserMessage.SIGN_IN_SUCCESS, result);
					}
					else
						sendMessage(UserMessage.SIGN_IN_ERROR, result);
				}
				else if(event == ResponseEvent.ERROR)
				{
					sendEmptyMesage(UserMessage.SIGN_IN_ERROR);
				}
			}
		});
		rt.exec();
		
	}

	/**
	 * Reports a share action of the given type. SUCCESS forwards the result without checking any
	 * code.
	 */
	@Override
	public void share(int type) {
		UserShareRequest rt = new UserShareRequest(new IReturnCallback<UserAuthResult>() {
			
			@Override
			public void onReturn(ResponseEvent event, UserAuthResult result) {
				if(event == ResponseEvent.SUCCESS)
				{
					
					sendMessage(UserMessage.USER_SHARE_SUCCESS, result);
					}
					
				else if(event == ResponseEvent.ERROR)
				{
					sendEmptyMesage(UserMessage.USER_SHARE_ERROR);
				}
			}
		});
		rt.type=type;
		rt.exec();
		
	}

	/**
	 * Points exchange request with no arguments. Code 0 alone counts as success, and any other
	 * code sends the error with the result attached.
	 */
	@Override
	public void jifenduihuan() {
		JifenRequest rt = new JifenRequest(new IReturnCallback<UserAuthResult>() {
			
			@Override
			public void onReturn(ResponseEvent event, UserAuthResult result) {
				if(event == ResponseEvent.SUCCESS)
				{
					if(result.code == 0)
					{
					sendMessage(UserMessage.JIFEN_DUIHUAN_SUCCESS, result);
					}
					else
						sendMessage(UserMessage.JIFEN_DUIHUAN_ERROR, result);
				}
				else if(event == ResponseEvent.ERROR)
				{
					sendEmptyMesage(UserMessage.JIFEN_DUIHUAN_ERROR);
				}
			}
		});
		rt.exec();
		
	}

	/**
	 * Fetches grade information. From here on, many methods report through consecutive literal
	 * integer codes, one for success and the next for error, rather than named constants.
	 */
	@Override
	public void gradeinfo() {
		RequestGradeinfo gradeinfo = new RequestGradeinfo(new IReturnCallback<GradeinfoResult>() {
			
			@Override
			public void onReturn(ResponseEvent event, GradeinfoResult result) {
				if(event == ResponseEvent.SUCCESS)
				{
					sendMessage(268435518, result);
				}
				else if(event == ResponseEvent.ERROR) {
					sendEmptyMesage(268435519);
				}
			}
		});
		gradeinfo.exec();
	}

	/**
	 * Sends a grade and playtypeid update. The reply is read as a DistributionInfoResult and
	 * forwarded without checking a code.
	 */
	@Override
	public void updategrade(String grade, String playtypeid) {
		RequestUpdateGrade updategrade = new RequestUpdateGrade(new IReturnCallback<DistributionInfoResult>() {
			
			@Override
			public void onReturn(ResponseEvent event, DistributionInfoResult result) {
				if(event == ResponseEvent.SUCCESS)
				{
					sendMessage(268435528, result);
				}
				else if(event == ResponseEvent.ERROR) {
					sendEmptyMesage(268435529);
				}
			}
		});
		updategrade.grade=grade;
		updategrade.playtypeid=playtypeid;
		updategrade.exec();
	}

	/**
	 * Fetches all account information, forwarded as an AccountAllResult on success.
	 */
	@Override
	public void account() {
		RequestAccountinfo info = new RequestAccountinfo(new IReturnCallback<AccountAllResult>() {
			
			@Override
			public void onReturn(ResponseEvent event, AccountAllResult result) {
				if(event == ResponseEvent.SUCCESS)
				{
					sendMessage(268435524, result);
				}
				else if(event == ResponseEvent.ERROR) {
					sendEmptyMesage(268435525);
				}
			}
		});
		info.exec();
	}

	/**
	 * Submits a cash withdrawal for an account, with a verification code and a phone number. The
	 * CashinfoResult is forwarded as-is on success.
	 */
	@Override
	public void takecash(String account_id, String valid_code, String phone_num) {
		RequestCash cash = new RequestCash(new IReturnCallback<CashinfoResult>() {
			
			@Override
			public void onReturn(ResponseEvent event, CashinfoResult result) {
				if(event == ResponseEvent.SUCCESS)
				{
					sendMessage(268435522, result);
				}
				else if(event == ResponseEvent.ERROR) {
					sendEmptyMesage(268435523);
				}
			}
		});
		cash.account_id=account_id;
		cash.valid_code=valid_code;
		cash.phone_num=phone_num;
		cash.exec();
	}

	/**
	 * Fetches one page of withdrawal records. The page is passed as a String here, unlike the int
	 * page of the history methods.
	 */
	@Override
	public void cashrecord(String page) {
		RequestRecord record = new RequestRecord(new IReturnCallback<RecordinfoResult>() {
			
			@Override
			public void onReturn(ResponseEvent event, RecordinfoResult result) {
				if(event == ResponseEvent.SUCCESS)
				{
					sendMessage(268435520, result);
				}
				else if(event == ResponseEvent.ERROR) {
					sendEmptyMesage(268435521);
				}
			}
		});
		record.page=page;
		record.exec();
		
	}

	/**
	 * Requests a verification code with the same request class as code(). Only the HomeMessage
	 * codes differ, so listeners tell the two flows apart by message code alone.
	 */
	@Override
	public void cashcode(String phone, String type) {
		RequestCode code = new RequestCode(new IReturnCallback<CodeItem>() {

			@Override
			public void onReturn(ResponseEvent event, CodeItem result) {
				
				if(event == ResponseEvent.SUCCESS){
					sendMessage(HomeMessage.REQUEST_CASHCODE_SUCCESS, result);
				}
				else if(event == ResponseEvent.ERROR)
					sendEmptyMesage(HomeMessage.REQUEST_CASHCODE_SUCCESS);
			}
		});
		code.type = type;
		code.phone = phone;
		code.exec();
	}

	/**
	 * A single request covers both adding and editing a withdrawal account, and the op string
	 * passed through chooses which. All six arguments are copied onto same-named request fields.
	 */
	@Override
	public void addoreditaccount(String op, String account_type,
			String account_id, String account_no, String account_name,
			String realname) {
		RequestAddOrEditAccount account = new RequestAddOrEditAccount(new IReturnCallback<AccountResult>() {

			@Override
			public void onReturn(ResponseEvent event, AccountResult result) {
				
				if(event == ResponseEvent.SUCCESS){
					sendMessage(268435526, result);
				}
				else if(event == ResponseEvent.ERROR)
					sendEmptyMesage(268435527);
			}
		});
		account.op=op;
		account.account_type=account_type;
		account.account_id=account_id;
		account.account_no=account_no;
		account.account_name=account_name;
		account.realname=realname;
		account.exec();
	}

	/**
	 * Fetches sign-in information. The op argument is passed through to the request unchanged.
	 */
	@Override
	public void freegold(String op) {
		RequestSigninfo sign = new RequestSigninfo(new IReturnCallback<SigninfoResult>() {

			@Override
			public void onReturn(ResponseEvent event, SigninfoResult result) {
				
				if(event == ResponseEvent.SUCCESS){
					sendMessage(268435530, result);
				}
				else if(event == ResponseEvent.ERROR)
					sendEmptyMesage(268435531);
			}
		});
		sign.op=op;
		sign.exec();
	}

	/**
	 * Uploads one mobile number. The UploadPhone reply is forwarded on success.
	 */
	@Override
	public void uploaduserphone(String mobile) {
         RequestUploadPhone phone = new RequestUploadPhone(new IReturnCallback<UploadPhone>() {
			
			@Override
			public void onReturn(ResponseEvent event, UploadPhone result) {
				if(event == ResponseEvent.SUCCESS){
					sendMessage(UserMessage.DUANGHAOZHUCE_SUCCESS, result);
				}
				else if(event == ResponseEvent.ERROR)
					sendEmptyMesage(UserMessage.DUANGHAOZHUCE_ERROR);
				
			}
		});
         phone.mobile=mobile;
         phone.exec();
	}

	/**
	 * Uploads the user's number together with a string of other numbers. The format of otherphone
	 * is not checked here.
	 */
	@Override
	public void uploadtongxinlu(String userphone, String otherphone) {
		 RequestUploadAllPhone allphone = new RequestUploadAllPhone(new IReturnCallback<AllPhoneItem>() {
				
				@Override
				public void onReturn(ResponseEvent event, AllPhoneItem result) {
					if(event == ResponseEvent.SUCCESS){
						sendMessage(UserMessage.DUANGHAOSHUANXIN_SUCCESS, result);
					}
					else if(event == ResponseEvent.ERROR)
						sendEmptyMesage(UserMessage.DUANGHAOSHUANXIN_ERROR);
					
				}
			});
		    allphone.userphone=userphone;
		    allphone.otherphone=otherphone;
		    allphone.exec();
	}

	/**
	 * Binds a card to a mobile number with a remark, verification code and PUK. The result is
	 * forwarded under literal message codes.
	 */
	@Override
	public void requestCardBinding(String mobile, String card_number,
			String remark, String valid_code, String puk) {
		RequestCardBinding binding = new RequestCardBinding(new IReturnCallback<CardBindingResult>() {
			
			@Override
			public void onReturn(ResponseEvent event, CardBindingResult result) {
				if(event == ResponseEvent.SUCCESS){
					sendMessage(268435538, result);
				}
				else if(event == ResponseEvent.ERROR)
					sendEmptyMesage(268435539);
				
			}
		});
		binding.mobile=mobile;
		binding.card_number=card_number;
		binding.remark=remark;
		// The valid_code argument is stored in the request's code field, which is the only renamed
		// field in this method.
		binding.code=valid_code;
		binding.puk=puk;
		binding.exec();
	}

	/**
	 * Lists cards, filtered by the op string. It reports through its own pair of literal codes.
	 */
	@Override
	public void requestCardinfo(String op) {
		RequestCardList card = new RequestCardList(new IReturnCallback<CardResult>() {
			
			@Override
			public void onReturn(ResponseEvent event, CardResult result) {
				if(event == ResponseEvent.SUCCESS){
					sendMessage(268435540, result);
				}
				else if(event == ResponseEvent.ERROR)
					sendEmptyMesage(268435541);
				
			}
		});
		card.op=op;
		card.exec();
	}

	/**
	 * Looks up one card by number. It reports through a different pair of codes from
	 * requestCardcount.
	 */
	@Override
	public void requestCardinfoByNumber(String card_number) {
		RequestCardByNumber card = new RequestCardByNumber(new IReturnCallback<CardResult>() {
			
			@Override
			public void onReturn(ResponseEvent event, CardResult result) {
				if(event == ResponseEvent.SUCCESS){
					sendMessage(268435542, result);
				}
				else if(event == ResponseEvent.ERROR)
					sendEmptyMesage(268435543);
				
			}
		});
		card.card_number=card_number;
		card.exec();
	}

	/**
	 * Sends the same RequestCardByNumber as requestCardinfoByNumber. Only the literal message
	 * codes differ, so a listener identifies which method was called by the code it receives.
	 */
	@Override
	public void requestCardcount(String card_number) {
		RequestCardByNumber card = new RequestCardByNumber(new IReturnCallback<CardResult>() {
			
			@Override
			public void onReturn(ResponseEvent event, CardResult result) {
				if(event == ResponseEvent.SUCCESS){
					sendMessage(268435544, result);
				}
				else if(event == ResponseEvent.ERROR)
					sendEmptyMesage(268435545);
				
			}
		});
		card.card_number=card_number;
		card.exec();
	}

	/**
	 * Recharges a card for a phone number. The argument names differ from the request's field
	 * names, as the assignments below show.
	 */
	@Override
	public void requestFlowCardRecharge(String phone, String card_number,
			String card_psw, String valid_time) {
		RequestFlowCardRecharge card = new RequestFlowCardRecharge(new IReturnCallback<CardResult>() {
			
			@Override
			public void onReturn(ResponseEvent event, CardResult result) {
				if(event == ResponseEvent.SUCCESS){
					sendMessage(268435546, result);
				}
				else if(event == ResponseEvent.ERROR)
					sendEmptyMesage(268435547);
				
			}
		});
		card.phone=phone;
		// The number and password go into the request's card_no and card_pass fields.
		card.card_no=card_number;
		card.card_pass=card_psw;
		card.valid_time=valid_time;
		card.exec();
	}

	/**
	 * Starts a payment for a phone number using a payment type id. This is one of the few card
	 * flows here that reports through UserMessage constants rather than literals.
	 */
	@Override
	public void requestFlowPay(String id, String phone, String paytypeid,
			String valid_time) {
		RequestFlowPay pay = new RequestFlowPay(new IReturnCallback<FlowPayinfoResult>() {
			
			@Override
			public void onReturn(ResponseEvent event, FlowPayinfoResult result) {
				if(event == ResponseEvent.SUCCESS){
					sendMessage(UserMessage.REQUEST_FLOWPAY_SUCCESS, result);
				}
				else if(event == ResponseEvent.ERROR)
					sendEmptyMesage(UserMessage.REQUEST_FLOWPAY_ERROR);
				
			}
		});
	    pay.phone=phone;
	    pay.id=id;
	    pay.paytypeid=paytypeid;
	    pay.valid_time=valid_time;
	    pay.exec();
	}

	/**
	 * Fetches one page of the user's races, given as a String page number.
	 */
	@Override
	public void requestMyRace(String page) {
		RequestMyRace race = new RequestMyRace(new IReturnCallback<MyRaceResult>() {
			
			@Override
			public void onReturn(ResponseEvent event, MyRaceResult result) {
				if(event == ResponseEvent.SUCCESS){
					sendMessage(268435550, result);
				}
				else if(event == ResponseEvent.ERROR)
					sendEmptyMesage(268435551);
				
			}
		});
		race.page=page;
		race.exec();
	}

	/**
	 * Fetches every package for the given operator string.
	 */
	@Override
	public void requestTaocan(String operator) {
		RequestTaocanAll taocan = new RequestTaocanAll(new IReturnCallback<TaocanResult>() {
			
			@Override
			public void onReturn(ResponseEvent event, TaocanResult result) {
				if(event == ResponseEvent.SUCCESS){
					sendMessage(268435552, result);
				}
				else if(event == ResponseEvent.ERROR)
					sendEmptyMesage(268435553);
				
			}
		});
		taocan.operator=operator;
		taocan.exec();
	}

	/**
	 * Wakes up a card identified by iccid, operator and id. The PublicResult reply is forwarded
	 * without checking a code.
	 */
	@Override
	public void requestWakeUp(String iccid, String operator, String id) {
		RequestCardWakeUp wake = new RequestCardWakeUp(new IReturnCallback<PublicResult>() {
			
			@Override
			public void onReturn(ResponseEvent event, PublicResult result) {
				if(event == ResponseEvent.SUCCESS){
					sendMessage(268435554, result);
				}
				else if(event == ResponseEvent.ERROR)
					sendEmptyMesage(268435555);
				
			}
		});
		wake.iccid=iccid;
		wake.operator=operator;
		wake.id=id;
		wake.exec();
	}

	/**
	 * Fetches member statistics with no arguments. It uses a literal success and error code pair.
	 */
	@Override
	public void memberstatistics() {
		RequestMemberStatistics memberinfo = new RequestMemberStatistics(new IReturnCallback<MenberStatisticsResult>() {

			@Override
			public void onReturn(ResponseEvent event, MenberStatisticsResult result) {
				if(event == ResponseEvent.SUCCESS)
					sendMessage(268435558,result);
				else if(event == ResponseEvent.ERROR)
					sendEmptyMesage(268435559);
				
			}
		});
		memberinfo.exec();
	}

	/**
	 * Edits a card's remark. The card is identified by iccid, which is sent in the request's id
	 * field.
	 */
	@Override
	public void requestCardModify(String iccid, String remark) {
		RequestCardModify modif = new RequestCardModify(new IReturnCallback<PublicResult>() {
			
			@Override
			public void onReturn(ResponseEvent event, PublicResult result) {
				if(event == ResponseEvent.SUCCESS){
					sendMessage(268435560, result);
				}
				else if(event == ResponseEvent.ERROR)
					sendEmptyMesage(268435561);
				
			}
		});
		modif.id=iccid;
		modif.remark=remark;
		modif.exec();
	}

	/**
	 * One request type serves this collection action. op, type and sourceid are passed unchanged
	 * and decide what the server does.
	 */
	@Override
	public void collection(String op, String type, String sourceid) {
		RequestDistribution distribution = new RequestDistribution(new IReturnCallback<DistributionInfoResult>() {
			
			@Override
			public void onReturn(ResponseEvent event, DistributionInfoResult result) {
				if(event == ResponseEvent.SUCCESS){
					sendMessage(268435564, result);
				}
				else if(event == ResponseEvent.ERROR)
					sendEmptyMesage(268435565);
				
			}
		});
		distribution.op=op;
		distribution.type=type;
		distribution.sourceid=sourceid;
		distribution.exec();
	}

	/**
	 * Requests a home-page gift for weid and gift_type. The result is forwarded with no code
	 * check.
	 */
	@Override
	public void requestHomeGift(String weid, String gift_type) {
		
		RequestHomeGift gift = new RequestHomeGift(new IReturnCallback<HomeGiftResult>() {
			
			@Override
			public void onReturn(ResponseEvent event, HomeGiftResult result) {
				if(event == ResponseEvent.SUCCESS){
					sendMessage(268435566, result);
				}
				else if(event == ResponseEvent.ERROR)
					sendEmptyMesage(268435567);
				
			}
		});		
		gift.weid=weid;
		gift.gift_type=gift_type;
		gift.exec();
	}

    /**
     * Sends phone and ssid. Code 0 sends QHSJ_SUCCESS, while any other code sends QHSJ_ERROR
     * carrying the QHSJBean. A transport error sends QHSJ_ERROR empty.
     */
    @Override
	public void QHSJFunction(String phone, String ssid) {
    	QHSJRequest qhsjRequest = new QHSJRequest(new IReturnCallback<QHSJBean>(){

			@Override
			public void onReturn(ResponseEvent event, QHSJBean result) {
				if(event==ResponseEvent.SUCCESS){
					if (result.code == 0)
						sendMessage(UserMessage.QHSJ_SUCCESS, result);
					else
						sendMessage(UserMessage.QHSJ_ERROR, result);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(UserMessage.QHSJ_ERROR);
				}
			}
    		
    	});
    	qhsjRequest.ssid=ssid;
    	qhsjRequest.phone=phone;
    	qhsjRequest.exec();
	}

	/**
	 * Adds a merchant from a card number and password, stored in the request's number and psw
	 * fields. SUCCESS forwards the result unchecked.
	 */
	@Override
	public void requestAddMerchant(String cardNumber, String cardPassword) {
		RequestAddMerchant add = new RequestAddMerchant(new IReturnCallback<AddMerchantItem>() {

			@Override
			public void onReturn(ResponseEvent event, AddMerchantItem result) {
				if(event == ResponseEvent.SUCCESS)
					sendMessage(UserMessage.REQUEST_ADDMERCHANT_SUCCESS,result);
				else if(event == ResponseEvent.ERROR)
					sendEmptyMesage(UserMessage.REQUEST_ADDMERCHANT_ERROR);
			}
		});
		add.number=cardNumber;
		add.psw=cardPassword;
		add.exec();
	}

	/**
	 * Loads business data for weid using a token. Unlike the other code checks in this class,
	 * success here is code 1, not 0.
	 */
	@Override
	public void LoadBusiness(String weid,String token) {
		RequestLoadBusiness business = new RequestLoadBusiness(new IReturnCallback<LoadBusinessBean>() {
			
			@Override
			public void onReturn(ResponseEvent event, LoadBusinessBean result) {
				if(event == ResponseEvent.SUCCESS){
					// Writes the result code to logcat under the tag "tag". The line reads
					// result.code, so a null result on SUCCESS would throw before any message is
					// sent.
					Log.i("tag",result.code+"yy");
					// Only code 1 sends LOAD_BUSINESS_SUCCESS. Code 0 or any other value sends
					// LOAD_BUSINESS_ERROR with the bean, so listeners can still inspect it.
					if(result.code == 1)
						sendMessage(UserMessage.LOAD_BUSINESS_SUCCESS, result);
					else
						sendMessage(UserMessage.LOAD_BUSINESS_ERROR, result);
				}
				else if(event == ResponseEvent.ERROR)
					sendEmptyMesage(UserMessage.LOAD_BUSINESS_ERROR);
				
			}
		});
		business.weid=weid;
		business.token=token;
		business.exec();
	}

	/**
	 * Adds a bank account from five string fields, copied onto same-named request fields. Success
	 * forwards the PublicResult unchecked.
	 */
	@Override
	public void AddBank(String bank_type, String type_id, String bank_name,
			String bank_num, String bank_user) {
		RequestAddBank business = new RequestAddBank(new IReturnCallback<PublicResult>() {
			
			@Override
			public void onReturn(ResponseEvent event, PublicResult result) {
				if(event == ResponseEvent.SUCCESS){
					sendMessage(UserMessage.REQUEST_ADDBANK_SUCCESS, result);
				}
				else if(event == ResponseEvent.ERROR)
					sendEmptyMesage(UserMessage.REQUEST_ADDBANK_ERROR);
				
			}
		});
		business.bank_type=bank_type;
		business.type_id=type_id;
		business.bank_name=bank_name;
		business.bank_num=bank_num;
		business.bank_user=bank_user;
		business.exec();
	}

	/**
	 * Takes the AddBank fields plus edit_id, which selects the account to change. It reports
	 * through the same REQUEST_ADDBANK message pair as AddBank.
	 */
	@Override
	public void EditBank(String edit_id,String bank_type, String type_id, String bank_name,
			String bank_num, String bank_user) {
		RequestEditBank business = new RequestEditBank(new IReturnCallback<PublicResult>() {
			
			@Override
			public void onReturn(ResponseEvent event, PublicResult result) {
				if(event == ResponseEvent.SUCCESS){
					sendMessage(UserMessage.REQUEST_ADDBANK_SUCCESS, result);
				}
				else if(event == ResponseEvent.ERROR)
					sendEmptyMesage(UserMessage.REQUEST_ADDBANK_ERROR);
				
			}
		});
		business.edit_id=edit_id;
		business.bank_type=bank_type;
		business.type_id=type_id;
		business.bank_name=bank_name;
		business.bank_num=bank_num;
		business.bank_user=bank_user;
		business.exec();
		
	}

	/**
	 * Deletes the bank account identified by del_id. It has its own REQUEST_DELBANK message pair.
	 */
	@Override
	public void DeletetBank(String del_id) {
		RequestDeleteBank business = new RequestDeleteBank(new IReturnCallback<PublicResult>() {
			
			@Override
			public void onReturn(ResponseEvent event, PublicResult result) {
				if(event == ResponseEvent.SUCCESS){
					sendMessage(UserMessage.REQUEST_DELBANK_SUCCESS, result);
				}
				else if(event == ResponseEvent.ERROR)
					sendEmptyMesage(UserMessage.REQUEST_DELBANK_ERROR);
				
			}
		});
		business.del_id=del_id;
		business.exec();
		
	}

	/**
	 * Sends the same five fields as AddBank, but through RequestAddAlipay, and reports with the
	 * REQUEST_ADDALIPAY message pair.
	 */
	@Override
	public void AddAlipay(String bank_type, String type_id, String bank_name,
			String bank_num, String bank_user) {
		RequestAddAlipay business = new RequestAddAlipay(new IReturnCallback<PublicResult>() {
			
			@Override
			public void onReturn(ResponseEvent event, PublicResult result) {
				if(event == ResponseEvent.SUCCESS){
					sendMessage(UserMessage.REQUEST_ADDALIPAY_SUCCESS, result);
				}
				else if(event == ResponseEvent.ERROR)
					sendEmptyMesage(UserMessage.REQUEST_ADDALIPAY_ERROR);
				
			}
		});
		business.bank_type=bank_type;
		business.type_id=type_id;
		business.bank_name=bank_name;
		business.bank_num=bank_num;
		business.bank_user=bank_user;
		business.exec();
		
	}

	/**
	 * Makes account_id the default business account. The CashinfoResult is forwarded on success,
	 * and transport errors send an empty error message.
	 */
	@Override
	public void requestDefaultBusinessAccount(String account_id) {
		RequestDefaultBusinessAccount defacc = new RequestDefaultBusinessAccount(new IReturnCallback<CashinfoResult>() {

			@Override
			public void onReturn(ResponseEvent event, CashinfoResult result) {
				if(event == ResponseEvent.SUCCESS){
					sendMessage(UserMessage.REQUEST_DEFAULTACCOUNT_SUCCESS, result);
				}
				else if(event == ResponseEvent.ERROR)
					sendEmptyMesage(UserMessage.REQUEST_DEFAULTACCOUNT_ERROR);
				
			}
		});
		defacc.account_id=account_id;
		defacc.exec();
	}

	
}
