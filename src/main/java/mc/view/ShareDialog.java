/*
 * Shows a share dialog that sends the configured content as a KakaoLink feed message. Callers fill
 * the fields through the setters. The kakao button's click handler reads those fields only when it
 * is tapped, so the setters must run before the tap. linkType chooses how the message body is
 * worded. linkType, type and detailType are also packed into Android execution parameters, so the
 * receiving app can open the matching screen.
 */
package mc.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.kakao.kakaolink.v2.KakaoLinkResponse;
import com.kakao.kakaolink.v2.KakaoLinkService;
import com.kakao.message.template.ButtonObject;
import com.kakao.message.template.ContentObject;
import com.kakao.message.template.FeedTemplate;
import com.kakao.message.template.LinkObject;
import com.kakao.network.ErrorResult;
import com.kakao.network.callback.ResponseCallback;

import mc.dogcat.R;
import mc.utils.Utils;

public class ShareDialog extends Dialog {

	private Context context;

	/**
	 * The empty-string defaults keep the concatenations in onClick from printing "null" for any
	 * setter that was never called.
	 */
	private String title = "";
	private String imageUrl = "";
	private String category = "";
	public String shelterName = "";
	public String location = "";

	/**
	 * All three ints go into the execution-parameter query string as-is and default to 0. linkType
	 * 0 selects the bracketed-category body.
	 */
	private int type = 0;
	private int detailType = 0;
	private int linkType = 0;

	public ShareDialog(@NonNull Context context, @StyleRes int themeResId) {
		super(context, themeResId);
		this.context = context;
	}

	/**
	 * The shelter name and location appear only in the linkType 1 body.
	 */
	public void setShelterInfo(String name, String location, String logoUrl) {
		this.shelterName = name;
		this.location = location;
	}

	public void setContentInfo(String title, String imageUrl, int type, int detailType) {
		this.title = title;
		this.imageUrl = imageUrl;
		this.type = type;
		this.detailType = detailType;
	}

	/**
	 * This is the only setter that fills category. If the caller used setContentInfo instead,
	 * linkType 0 produces "[]" followed by a newline and the title.
	 */
	public void setContentInfoWithCategory(String title, String imageUrl, String category, int type, int detailType) {
		this.title = title;
		this.imageUrl = imageUrl;
		this.category = category;
		this.type = type;
		this.detailType = detailType;
	}

	/**
	 * 0 gives the category in brackets plus the title, 1 gives the title plus shelter and location
	 * lines, 2 gives the title alone, and any other value gives an empty body.
	 */
	public void setLinkType(int linkType) {
		this.linkType = linkType;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before setContentView, because Android throws if a window feature is requested
		// after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCancelable(true);
		setContentView(R.layout.dialog_share);

		findViewById(R.id.kakao).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.logDebug("t = " + type + "   dt = " + detailType);

				String content;
				// Example: with linkType 1, title "A", shelter "B" and location "C", the body is
				// three lines: "A", the shelter label with "B", and the location label with "C".
				if (linkType == 1) {
					content = title + "\n보호소 : " + shelterName + "\n위치 : " + location;
				} else if (linkType == 0) {
					content = "[" + category + "]\n" + title;
				} else if (linkType == 2) {
					content = title;
				} else {
					content = "";
				}

				String imageSrc = imageUrl;

				// Example: linkType 1, type 2 and detailType 5 yield "linkType=1&t=2&dt=5". All
				// values are ints, so no escaping is needed.
				LinkObject link = LinkObject.newBuilder()
						.setWebUrl("http://homepage.example")
						.setMobileWebUrl("https://play.google.com/store/apps/details?id=mc.dogcat")
						.setAndroidExecutionParams("linkType=" + linkType + "&t=" + type + "&dt=" + detailType)
						.build();

				// The chosen body becomes the content title, and a fixed prompt line is set as the
				// description.
				ContentObject content_obj = ContentObject.newBuilder(content, imageSrc, link)
						.setDescrption("\n자세한 내용은 펫친구 앱에서 확인해주세요!")
						.build();

				FeedTemplate.Builder builder = FeedTemplate.newBuilder(content_obj);

				LinkObject webLink = LinkObject.newBuilder()
						.setWebUrl("http://homepage.example")
						.setMobileWebUrl("http://homepage.example")
						.build();

				builder.addButton(new ButtonObject("홈페이지 구경", webLink));

				LinkObject appLink = LinkObject.newBuilder()
						.setWebUrl("https://play.google.com/store/apps/details?id=mc.dogcat")
						.setMobileWebUrl("https://play.google.com/store/apps/details?id=mc.dogcat")
						.setAndroidExecutionParams("linkType=" + linkType + "&t=" + type + "&dt=" + detailType)
						.setIosExecutionParams("key1=value1")
						.build();

				builder.addButton(new ButtonObject("앱에서 보기", appLink));

				FeedTemplate templetParams = builder.build();

				// sendDefault is asynchronous. The result arrives in one of the callbacks below,
				// not as a return value.
				KakaoLinkService.getInstance().sendDefault(context, templetParams, new ResponseCallback<KakaoLinkResponse>() {
					@Override
					public void onFailure(ErrorResult errorResult) {
						Utils.logDebug("Error = " + errorResult.getErrorMessage());

						// A toast appears only when the error text exactly matches this message.
						// Every other failure is only logged.
						if (errorResult.getErrorMessage().equals("최신버전의 카카오톡으로 업데이트가 필요합니다.")) {
							Utils.showToast(getContext(), "최신버전의 카카오톡으로 업데이트가 필요합니다.");
						}

					}

					@Override
					public void onSuccess(KakaoLinkResponse result) {
						Utils.logDebug("Success = " + result.toString());
					}
				});

			}
		});

		// This button only shows a not-ready toast and sends nothing.
		findViewById(R.id.kakaoStory).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.showToast(context, "준비 중입니다!");
			}
		});

	}

}
