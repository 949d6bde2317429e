/*
 * Decodes Base64 text and writes the resulting bytes to a file, returning whether it succeeded.
 */
package net.belterio.jy.jyjy.util;

import java.io.FileOutputStream;
import java.io.IOException;

public class Base64ImgUtil {
	/**
	 * 解码base64 并保存到文件中
	 * 
	 * @param srcData
	 * @param decoderKey
	 * @return
	 */
	public static boolean decoderBase64File(String srcData, String decoderKey) {
		FileOutputStream out = null;
		try {
			byte[] data = android.util.Base64.decode(srcData,
					android.util.Base64.DEFAULT);
			// decoderKey is used as the output file path; any decode or write failure is printed
			// and returns false.
			out = new FileOutputStream(decoderKey);
			out.write(data);
			out.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return false;
	}
}
