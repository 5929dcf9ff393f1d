/*
 * Encodes text into QR bitmaps with ZXing and decodes bitmaps back into text. Both generators
 * request UTF-8, error-correction level H and a one-module margin. They then crop the matrix to
 * its dark area plus a 5-cell white border, so the bitmap is generally not the requested size. The
 * first generator can draw a logo over the centre; level H tolerates the most covered modules.
 * Errors in generating or decoding come back as null rather than as exceptions.
 */
package com.alrera.im.push.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class QRCodeUtil {

	public static Bitmap generateBitmap(String content, int widthPix, int heightPix,Bitmap logo) {
        try {
			Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
			hints.put(EncodeHintType.MARGIN, 1);
			QRCodeWriter writer = new QRCodeWriter();

            BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);

            // Crops to the code's dark bounding box plus 5 white cells on each side, so the result
            // size follows the pattern, not widthPix and heightPix.
            bitMatrix = reduceWhite(bitMatrix,5);//清除掉白边部分

            int width = bitMatrix.getWidth();//获取二维码图案的宽  

            int height = bitMatrix.getHeight();//获取二维码图案的高  
              
            // Row-major layout: with width 200, the cell at x=3, y=2 lands at index 2*200+3 = 403.
            int[] pixels = new int[width * height];    
              
            for (int y = 0; y < height; y++) {    
                for (int x = 0; x < width; x++) {    
                    if (bitMatrix.get(x, y)) {    
                        // Opaque black for set modules and opaque white otherwise, in ARGB order.
                        pixels[y * width + x] = 0xff000000; //设置二维码图案的颜色  
                    } else {
						pixels[y * width + x] = 0xffffffff;
					}
                }    
            }    
              
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);    
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if(logo!=null){
            	return addLogo(bitmap, logo);
            }
            return bitmap;
        } catch (Exception e) {
			// Any failure, such as content too long for a QR code, makes the method return null,
			// so callers must check for it.
			return null;
        }
    }

	/**
	 * Square variant that never adds a logo; otherwise it follows the same encode, crop and colour
	 * steps.
	 */
	public static Bitmap generateBitmap(String content, int widthPix) {
        try {
			Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
			hints.put(EncodeHintType.MARGIN, 1);
			QRCodeWriter writer = new QRCodeWriter();

            BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, widthPix, widthPix, hints);

            bitMatrix = reduceWhite(bitMatrix,5);//清除掉白边部分

            // 去白边后的图案尺寸与请求尺寸不同，按图案实际尺寸取像素
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();

            int[] pixels = new int[width * height];
              
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000; //设置二维码图案的颜色
                    } else {
						pixels[y * width + x] = 0xffffffff;
					}
                }    
            }    
              
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (Exception e) {
			return null;
        }
    }

	private static Bitmap addLogo(Bitmap src,Bitmap logo){
		if(src==null){
			return null;
		}
		if(logo==null){
			return src;
		}
		int w = src.getWidth();
		int h = src.getHeight();
		int lw = logo.getWidth();
		int lh = logo.getHeight();
		if(w==0 || h==0){
			return null;
		}
		if(lw==0 || lh==0){
			return src;
		}
		// Sizes the logo to a fifth of the code's width, with height scaled by the same factor.
		// For w=300 and lw=100 the scale is 0.6, so the logo is drawn 60 px wide.
		float scale = w*1.0F/5.0F/lw;
		Bitmap newBmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		try {
			Canvas canvas = new Canvas(newBmp);
			canvas.drawBitmap(src, 0, 0, null);
			// The logo is placed so its unscaled centre sits at (w/2, h/2). Scaling around that
			// same point keeps it centred after resizing.
			canvas.scale(scale, scale, w/2, h/2);
			canvas.drawBitmap(logo, (w-lw)/2, (h-lh)/2, null);
			canvas.save();
			canvas.restore();
		} catch (Exception e) {
			e.getStackTrace();
			// A drawing failure makes the result null rather than the plain code.
			newBmp = null;
		}
		return newBmp;
	}

	/**
	 * Reads every ARGB pixel into a luminance source, binarizes it and hands it to
	 * MultiFormatReader. That reader tries several barcode formats, not only QR. Returns null when
	 * nothing decodes. The bitmap must be non-null, since its size is read first.
	 */
	public static String decodeQrCode(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixel = new int[width * height];
		bitmap.getPixels(pixel, 0, width, 0, 0, width, height);
		RGBLuminanceSource lsource = new RGBLuminanceSource(width, height, pixel);
		BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(lsource));
		Reader reader = new MultiFormatReader();
		String resultQRCode = null;
		try {
			Result result = reader.decode(binaryBitmap);
			resultQRCode = result.getText();
		} catch (Exception e) {

		}
		return resultQRCode;
	}

	private static BitMatrix reduceWhite(BitMatrix bitMatrix,int margin){
		int padding = margin*2;
		// The array holds left, top, width and height of the area that holds set bits.
		int[] rec = bitMatrix.getEnclosingRectangle();
		// A 250-wide pattern with margin 5 gives 250 + 10 = 260 cells.
		int resWidth = rec[2] + padding;//rec[2]:二维码宽；rec[3]:二维码高
		int resHeight = rec[3] + padding;
		BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);//容纳除白边后的二维码
		resMatrix.clear();
		// Copies target cell (i, j) from source (i - margin + left, j - margin + top). The outer
		// margin cells are never set and stay white.
		for (int i = margin; i < resWidth-margin; i++) {
			for (int j = margin; j < resHeight-margin; j++) {
				if (bitMatrix.get(i - margin + rec[0], j - margin + rec[1])) {
					resMatrix.set(i, j);
				}
			}
		}
		return resMatrix;
	}
}
