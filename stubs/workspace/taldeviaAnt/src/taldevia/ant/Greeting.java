package taldevia.ant;

import org.apache.commons.lang3.StringUtils;

public class Greeting {

	public static void main(String[] args) {
		System.out.println("Hello " + StringUtils.capitalize(args.length > 0 ? args[0] : "world"));
	}
}
