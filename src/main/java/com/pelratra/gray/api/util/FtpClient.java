/*
 * Wraps one Apache Commons Net FTP connection for logging in, making and deleting remote
 * directories and files, listing names, and moving single files or whole trees in either
 * direction. A session goes connect, then file operations, then close. Every operation uses the
 * same shared client. Most operations also change its remote working directory, so a relative name
 * passed later resolves against wherever the last call left it. The passive flag picks the
 * data-connection mode before each upload and download.
 */
package com.pelratra.gray.api.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.SocketException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPHTTPClient;
import org.apache.commons.net.ftp.FTPReply;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * FTP 客户端
 * 
 */
public class FtpClient implements AutoCloseable {

	private static final Logger LOG = LoggerFactory.getLogger(FtpClient.class);

	/** 默认工作目录 */
	public static final String DEFAULT_WORK_DIRECTORY = "/";
	/** 默认控制编码 */
	public static final String DEFAULT_CONTROL_ENCODING = "UTF-8";
	/** 默认缓冲大小 */
	public static final int DEFAULT_BUFFER_SIZE = 4096;
	/** 默认连接超时时间 */
	public static final int DEFAULT_CONNECT_TIMEOUT = 5000;

	public static final String ANONYMOUS_USER = "anonymous";
	
	/**
	 * Read before every upload and download. True makes the client open the data connection
	 * itself; false lets the server connect back.
	 */
	private boolean passive = false;
	private String username;
	private String password;
	
	private FTPClient client;

	public FtpClient() {
		this(null, null);
	}

	public FtpClient(String username, String password) {
		this(username, password, null, 0);
	}

	/**
	 * A null, empty or whitespace-only proxyHost gives a plain FTPClient, which is what the
	 * shorter constructors always get. Otherwise an FTPHTTPClient tunnels through the proxy with
	 * the same credentials, and passive mode is forced on.
	 */
	public FtpClient(String username, String password, String proxyHost, int proxyPort) {
		this.username = username;
		this.password = password;
		
		if (proxyHost == null || proxyHost.trim().isEmpty()) {
			this.client = new FTPClient();
		} else {
			this.client = new FTPHTTPClient(proxyHost, proxyPort, username, password);
			this.passive = true;
		}
	}	

	@Deprecated
	public void changeLocalMode(boolean passive) {
		this.passive = passive;
	}

	public boolean connect(String host, int port) throws Exception {
		return connect(host, port, DEFAULT_CONTROL_ENCODING);
	}

	public boolean connect(String host, int port, String charset) throws Exception {
		return connect(host, port, username, password, charset);
	}

	public boolean connect(String host, int port, String user, String passwd) throws Exception {
		return connect(host, port, user, passwd, DEFAULT_CONTROL_ENCODING);
	}

	/**
	 * Encoding and the 5000 ms timeout are set before connecting so that they apply to the control
	 * connection. A reply outside the positive-completion range, or a failed login, returns false
	 * without disconnecting, so close is still needed. A null or empty user logs in as anonymous
	 * with passwd.
	 */
	public boolean connect(String host, int port, String user, String passwd, String charset) throws Exception {
		client.setControlEncoding(charset);
		client.setConnectTimeout(DEFAULT_CONNECT_TIMEOUT);
		client.connect(host, port);
		
		int code = client.getReplyCode();
		if (FTPReply.isPositiveCompletion(code)) {
			
			boolean login = (user != null && !user.isEmpty()) ? client.login(user, passwd) 
					: client.login(ANONYMOUS_USER, passwd);

			if (login) {
				LOG.debug(">>>>> FTP server connection successful\t[{}:{}]", host, port);
				return true;
			}
			
		}
		
		LOG.debug(">>>>> FTP server refused connection\t\t[{}:{}]", host, port);
		return false;
	}

	public boolean make(String path) throws IOException {
		// The path makes a round trip through default-charset bytes before it is sent. A false
		// result from makeDirectory is logged and returned rather than thrown.
		if (client.makeDirectory(new String(path.getBytes(), Charset.defaultCharset()))) {
			return true;
		}
		LOG.debug(">>>>> FTP failed to create a directory [Make: {}]", path);
		return false;
	}

	/**
	 * Entering parent only checks that it exists. The previous working directory is restored right
	 * after, so the check leaves no trace before the path built by FileUtils.fullPath is made.
	 */
	public boolean make(String parent, String child) throws UnsupportedEncodingException, IOException {
		String directory = client.printWorkingDirectory();
		if (!client.changeWorkingDirectory(parent)) {
			LOG.debug(">>>>> The parent directory that FTP-Server does not exist.");
			return false;
		}
		client.changeWorkingDirectory(directory);
		String path = FileUtils.fullPath(parent, child);
		return make(path);
	}

	/**
	 * On success the working directory stays at remoteDir, and remoteName is resolved relative to
	 * it.
	 */
	public boolean delete(String remoteDir, String remoteName) throws IOException {
		if (!client.changeWorkingDirectory(remoteDir)) {
			LOG.debug(">>>>> The remote directory that FTP-Server does not exist.");
			return false;
		}
		return client.deleteFile(remoteName);
	}

	/**
	 * Depth-first: the recursive call empties each subdirectory before removeDirectory runs on it.
	 * Only removeDirectory's result counts, not the recursive call's. Entries that are neither
	 * file nor directory count as not deleted. remote itself is not removed, and an empty or
	 * unlistable remote returns false.
	 */
	public boolean deleteAll(String remote) throws IOException {
		FTPFile[] listing = client.listFiles(remote);
		if (listing != null && listing.length != 0) {
			boolean result = true;
			for (FTPFile f : listing) {
				boolean deleted = false;
				if (f.isDirectory()) {
					String path = FileUtils.fullPath(remote, f.getName());
					deleteAll(path);
					deleted = client.removeDirectory(path);
				} else if (f.isFile()) {
					deleted = delete(remote, f.getName());
				}
				// Once any entry fails, result stays false, but the loop still tries every
				// remaining entry.
				if (result)
					result = deleted;
			}
			return result;
		}
		LOG.debug(">>>>> FTP target address has no file\t[Remote: {}]", remote);
		return false;
	}

	public List<String> list(String remoteDir, String suffix) throws IOException {
		// An empty suffix keeps every name, since every string ends with "".
		return list(remoteDir).stream().filter(k -> k.endsWith(suffix)).collect(Collectors.toList());
	}

	public List<String> list(String remoteDir) throws IOException {
		// The result is not checked, so if remoteDir cannot be entered, the names come from
		// whatever directory is current.
		client.changeWorkingDirectory(remoteDir);
		List<String> list = new ArrayList<>();
		for (FTPFile file : client.listFiles()) {
			list.add(file.getName());
		}
		return list;
	}

	/**
	 * A missing local file, or a remote directory that can be neither entered nor made, only
	 * logs; nothing is thrown.
	 */
	public void upload(String localDir, String localName, String remoteDir, String remoteName) throws SocketException, IOException {
		File f = new File(FileUtils.fullPath(localDir, localName));
		if (f != null && f.exists() && f.isFile()) {
			// Measured before the transfer so that both outcome logs can report it.
			String size = formatSize(f.length());
			try (InputStream is = new FileInputStream(f)) {
				if (!client.changeWorkingDirectory(remoteDir)) {
					// Each missing level is made in turn, e.g. /a, /a/b and then /a/b/c.
					for (int i = remoteDir.indexOf('/', 1); i > 0; i = remoteDir.indexOf('/', i + 1)) {
						// Results are ignored; a level that already exists just fails and logs.
						// For "/a/b/c", slashes are found at 2 and 4, and the search then returns
						// -1, so the last level comes only from the make that follows the loop.
						make(remoteDir.substring(0, i));
					}
					make(remoteDir);
					if (!client.changeWorkingDirectory(remoteDir)) {
						LOG.debug(">>>>> FTP remote directory could not be made\t[Remote: {}]", remoteDir);
						return;
					}
				}

				// Commons Net applies the local mode to data connections opened afterwards, so it
				// is set just before storeFile.
				if (passive) {
					client.enterLocalPassiveMode();
				} else {
					client.enterLocalActiveMode();
				}

				client.setBufferSize(DEFAULT_BUFFER_SIZE);
				// Binary type keeps bytes unchanged instead of converting line endings as ASCII
				// mode would.
				client.setFileType(FTPClient.BINARY_FILE_TYPE);
				LOG.debug(">>>>> FTP file uploading...\t\t[Size: {}]", size);
				long start = System.currentTimeMillis();
				// remoteName is stored relative to the directory entered above.
				boolean b = client.storeFile(remoteName, is);
				long end = System.currentTimeMillis();
				if (b) {
					LOG.debug(">>>>> FTP file upload completion\t\t[Time: {} ms]", end - start);
				} else {
					LOG.debug(">>>>> FTP file upload failure\t\t\t[Size: {}]", size);
				}
			}
		} else {
			LOG.debug(">>>>> Local file do not exist.");
		}
	}

	/**
	 * For each local subdirectory, the matching remote directory is made and the method recurses.
	 * Files go through upload under their own names, and upload also creates remoteDir if needed.
	 */
	public void uploadAll(String localDir, String remoteDir) throws SocketException, IOException {
		File dir = new File(localDir);
		if (dir != null && dir.exists()) {
			for (File f : dir.listFiles()) {
				String name = f.getName();
				if (f.isDirectory()) {
					String path = FileUtils.fullPath(remoteDir, name);
					make(path);
					uploadAll(f.getAbsolutePath(), path);
				} else {
					upload(localDir, name, remoteDir, name);
				}
			}
		} else {
			LOG.debug(">>>>> Local directory do not exist.");
		}
	}

	/**
	 * The local file is opened before the remote directory is entered. A failed retrieval
	 * therefore still leaves a local file, empty or partial. The change-directory result is not
	 * checked.
	 */
	public void download(String remoteDir, String remoteName, String localDir, String localName) throws SocketException, IOException {
		File dir = new File(localDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File f = new File(FileUtils.fullPath(localDir, localName));
		try (OutputStream os = new FileOutputStream(f)) {
			client.changeWorkingDirectory(remoteDir);
			if (passive) {
				client.enterLocalPassiveMode();
			} else {
				client.enterLocalActiveMode();
			}
			client.setBufferSize(DEFAULT_BUFFER_SIZE);
			client.setFileType(FTPClient.BINARY_FILE_TYPE);
			LOG.debug(">>>>> FTP file downloading...");
			long start = System.currentTimeMillis();
			boolean b = client.retrieveFile(remoteName, os);
			long end = System.currentTimeMillis();
			// Taken after retrieveFile, so it is the number of bytes actually written locally,
			// even on failure.
			String size = formatSize(f.length());
			if (b) {
				LOG.debug(">>>>> FTP file download completion\t[Size: {} / Time: {} ms]", size, end - start);
			} else {
				LOG.debug(">>>>> FTP file download failure \t\t[Size: {}]", size);
			}
		}
	}

	/**
	 * Works relative to the current directory. Each level ends with changeToParentDirectory, so
	 * the nested call for a subdirectory returns the caller to its own directory. After the top
	 * call, the working directory is the parent of remoteDir. A directory that cannot be entered,
	 * such as a link to a file, is skipped and the working directory stays where it was.
	 */
	public void rsync(String remoteDir, String localDir) throws IOException {
		if (!client.changeWorkingDirectory(remoteDir)) {
			LOG.debug(">>>>> FTP remote directory could not be entered\t[Remote: {}]", remoteDir);
			return;
		}
		FTPFile[] files = client.listFiles();
		if (files != null && files.length != 0) {
			for (FTPFile file : files) {
				if (file.isFile()) {
					String name = file.getName();
					// The absolute working directory is passed because download enters it again by
					// name.
					download(client.printWorkingDirectory(), name, localDir, name);
				} else {
					String directory = file.getName();
					String path = FileUtils.fullPath(localDir, directory);
					File dir = new File(path);
					if (!dir.exists()) {
						dir.mkdirs();
					}
					LOG.debug(">>>>> Change working directory...\t[Directory: {}]", directory);
					// The plain name is passed because rsync resolves remoteDir relative to the
					// current directory, which is this level.
					rsync(directory, path);
				}
			}
			// Both branches go to the parent, so even an empty directory hands control back to its
			// caller's directory.
			client.changeToParentDirectory();
		} else {
			client.changeToParentDirectory();
		}
	}

	@Override
	public void close() throws Exception {
		// logout sits in try with disconnect in finally, so the socket is closed even if logout
		// throws.
		if (client.isConnected()) {
			try {
				client.logout();
			} finally {
				client.disconnect();
			}
			LOG.debug(">>>>> FTP server connection closed !!!");
		}
	}
	
	/**
	 * Units step by powers of 1024. For example, 1023 gives "1023 B", 1536 gives "1.50 KB" and
	 * 1048576 gives "1.00 MB".
	 */
	public static String formatSize(long size) {
		if (size < 1024) {
			return size + " B";
		} else if (size < 1024 * 1024) {
			return format(size, 1024) + " KB";
		} else if (size < 1024 * 1024 * 1024) {
			return format(size, 1024 * 1024) + " MB";
		} else {
			return format(size, 1024 * 1024 * 1024) + " GB";
		}
	}

	private static String format(long value, long unit) {
		// Keeps two decimals rounded down, e.g. 2047 / 1024 = 1.999 becomes "1.99". toPlainString
		// avoids exponent notation.
		return new BigDecimal(value).divide(new BigDecimal(unit), 2, BigDecimal.ROUND_DOWN).toPlainString();
	}
	
}
