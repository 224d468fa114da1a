package mc.utils.barcode;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import mc.utils.Utils;

/**
 * ZXing 라이브러리를 사용해서 바코드 이미지를 생성하기 위한 AsyncTask
 */
public class BarcodeMaker extends AsyncTask<String,String,Bitmap> {
	
	/**
	 * If this is left null, the finished bitmap is dropped.
	 */
	public BarcodeMakeListener listener = null;

	// 완료 콜백에 전달되는 바코드 형식 (디폴트 CODE_128)
	private BarcodeFormat format = BarcodeFormat.CODE_128;

	// 바코드 이미지의 너비 및 높이 (로그 출력에만 사용)
	private int width = 0, height = 0;

	// 바코드 안의 문자열
	private String text = "";
			
	@Override
	protected Bitmap doInBackground(String... params) {
		// Only params[0] is encoded. It is kept in text so that onPostExecute can hand it back
		// with the bitmap.
		text = params[0];
		return encodeBitmap(params[0]);
	}

	/**
	 * CODE_128 형식으로 920x320 크기의 bitmap을 생성한다.
	 * @param contents : 이미지로 변환할 바코드 내용
	 * @return : 만들어진 Bitmap, 실패 시 null
	 */
	public Bitmap encodeBitmap(String contents)
	{
		MultiFormatWriter writer = new MultiFormatWriter();
		try {
			Utils.logDebug("Barcode = " + contents);
			Utils.logDebug("WIDTH = " + width);
			Utils.logDebug("HEIGHT = " + height/2);
			// Format and size are fixed here, so the setters do not change the image. 920x320
			// ARGB_8888 takes 920*320*4 = 1,177,600 bytes.
			BitMatrix mt = writer.encode(contents, BarcodeFormat.CODE_128, 920, 320);
			Bitmap bmp = Bitmap.createBitmap(920, 320, Bitmap.Config.ARGB_8888);
			for (int i=0; i<920; i++) {
				for (int j = 0; j<320; j++) {
					// BitMatrix is indexed (x, y). Set bits become black pixels.
					bmp.setPixel(i,j,mt.get(i, j)? Color.BLACK : Color.WHITE);
				}
			}
			return bmp;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	@Override
	protected void onPostExecute(Bitmap bmp) {
		if (listener != null) {
			// 완료 콜백에 적어준다.
			listener.onBarcodeMade(format, bmp, text);
		}
	}
	
	// <editor-fold desc="setter">
	public void setFormat(BarcodeFormat format) {
		this.format = format;
	}
	
	public void setWidth(int w) {
		this.width = w;
	}
	
	public void setHeight(int h) {
		this.height = h;
	}
	// </editor-fold>
}
