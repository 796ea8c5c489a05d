/*
 * Sends one file as a multipart/form-data POST over a connection the caller supplies. It builds a
 * random boundary and a part header that names the field "file" and uses the full path as the
 * filename. It then writes the header, streams the file in 5 KB chunks, and ends with the closing
 * boundary. Nothing is sent, and false is returned, if the path is not an existing regular file.
 */
package com.dallerio.xiamen.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.UUID;

public class UploadFile {

	final static String lineEnd = "\r\n";
	final static String ENCORDING = "UTF-8";

	public static boolean upload_sendFile(HttpURLConnection conn, String filePath) throws Exception {
		// boundary就是request头和上传文件内容的分隔符,可自定义
		File file = new File(filePath);
		if (!file.exists() || !file.isFile())
			return false;
		String boundary = "---------------------------lituploadfile" + UUID.randomUUID().toString();
		final String boundarys = "--" + boundary + lineEnd;
		final String end_data = lineEnd + "--" + boundary + "--" + lineEnd;// 数据结束标志

		final String des_con = "Content-Disposition: form-data; name=\"file\"; filename=\"" + filePath
				+ "\"" + lineEnd + "Content-Type: image/jpg" + lineEnd + lineEnd;

		byte[] bytes = (boundarys + des_con).getBytes(ENCORDING);// 发送表单数据
		byte[] end_bytes = end_data.getBytes(ENCORDING);

		// Content-Length is fixed in advance as file size plus header and trailer byte counts, so
		// the bytes written below must add up to exactly this.
		long content_len = file.length() + bytes.length + end_bytes.length;
		int buffer_size = 5 * 1024;

		conn.setConnectTimeout(10000);// 设置连接超时为10秒
		conn.setRequestMethod("POST");// 设置请求方式为POST
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		conn.setRequestProperty("Content-Length", content_len + "");

		// The method and headers have to be set before the output stream is opened.
		OutputStream out = conn.getOutputStream();
		try {
			out.write(bytes);
			byte[] buffer = new byte[buffer_size];
			FileInputStream fStream = new FileInputStream(file);
			int len = 0;
			try {
				while ((len = fStream.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
			} finally {
				fStream.close();
			}
			out.write(end_bytes);
			out.flush();
		} finally {
			// The stream is closed even if a write fails; the response is never read here.
			out.close();
		}
		return true;
	}
}
