package mobile.web;

public class Status {

	public static String getStatus() {
		return "running";
	}
}
