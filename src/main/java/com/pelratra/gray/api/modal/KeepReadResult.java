/*
 * Holds a finish flag with a list of lines; the list is stored and returned as given, and all
 * accessors are final.
 */
package com.pelratra.gray.api.modal;

import java.util.List;

/**
 * keep读取结果类<br>
 */
@Deprecated
public class KeepReadResult {
	
	private boolean finish;
	
	private List<String> lines;
	public KeepReadResult() {
		
	}

	public KeepReadResult(boolean finish, List<String> lines) {
		this.finish = finish;
		this.lines = lines;
	}

	public final boolean isFinish() {
		return finish;
	}

	public final void setFinish(boolean finish) {
		this.finish = finish;
	}

	public final List<String> getLines() {
		return lines;
	}

	public final void setLines(List<String> lines) {
		this.lines = lines;
	}
	
	
}
