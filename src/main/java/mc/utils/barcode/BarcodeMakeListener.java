package mc.utils.barcode;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;

/**
 * 바코드 생성 완료 후 콜백
 */
public interface BarcodeMakeListener {
	/**
	 * Called from BarcodeMaker.onPostExecute. bmp is null when encoding failed.
	 */
	public void onBarcodeMade(BarcodeFormat format, Bitmap bmp, String content);
}
