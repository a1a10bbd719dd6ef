// Stand-in for the simple-crop-image library's CropImage activity. Started for a result with the extras
// "image-path" (the picture), "image-path1" (where to write the crop; the picture itself when absent) and
// "aspectX"/"aspectY" (the shape asked for), it cuts the largest centred part of that shape out of the
// picture, writes it as JPEG and returns RESULT_OK with "image-path" naming the written file, or
// RESULT_CANCELED when the picture cannot be read or written. "scale" only matters in the library
// together with an output size, which the caller does not ask for.
package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;

public class CropImage extends Activity {
	/** The longest side a picture is decoded at, as in the library. */
	private static final int IMAGE_MAX_SIZE = 1024;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent request = getIntent();
		String source = request.getStringExtra("image-path");
		String target = request.getStringExtra("image-path1");
		if (target == null) {
			target = source;
		}
		int aspectX = request.getIntExtra("aspectX", 0);
		int aspectY = request.getIntExtra("aspectY", 0);

		Bitmap picture = source == null ? null : decode(source);
		if (picture == null) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		int width = picture.getWidth();
		int height = picture.getHeight();
		int cropWidth = width;
		int cropHeight = height;
		if (aspectX > 0 && aspectY > 0) {
			if (width * aspectY > height * aspectX) {
				cropWidth = height * aspectX / aspectY;
			} else {
				cropHeight = width * aspectY / aspectX;
			}
		}
		Bitmap cropped = Bitmap.createBitmap(picture, (width - cropWidth) / 2, (height - cropHeight) / 2,
				cropWidth, cropHeight);
		try (FileOutputStream out = new FileOutputStream(target)) {
			cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (IOException e) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		setResult(RESULT_OK, new Intent().putExtra("image-path", target));
		finish();
	}

	private static Bitmap decode(String path) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, bounds);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 1;
		while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > IMAGE_MAX_SIZE) {
			options.inSampleSize *= 2;
		}
		return BitmapFactory.decodeFile(path, options);
	}
}
