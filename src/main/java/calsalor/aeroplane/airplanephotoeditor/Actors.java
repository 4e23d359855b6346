/*
 * Holds eight string fields describing one list item, set either all at once through the full
 * constructor or one by one through setters after the empty constructor. ActorAdapter reads only
 * the image and the name. No getter or setter checks its value, so a field left unset stays null.
 */
package calsalor.aeroplane.airplanephotoeditor;

public class Actors {
	private String name, link, arrangeid, accountno,
			height, spouse, children, image;

	/**
	 * Leaves every field null until the setters fill it.
	 */
	public Actors() {
	}

	/**
	 * Arguments are stored in the order given; because all eight are Strings, a swapped argument
	 * still compiles.
	 */
	public Actors(String name, String link, String arrangeid, String accountno,
			String height, String spouse, String children, String image) {
		this.name = name;
		this.link = link;
		this.arrangeid = arrangeid;
		this.accountno = accountno;
		this.height = height;
		this.spouse = spouse;
		this.children = children;
		this.image = image;
	}

	public String getChildren() {
		return children;
	}

	public String getHeight() {
		return height;
	}

	public String getImage() {
		return image;
	}

	public String getName() {
		return name;
	}

	public String getSpouse() {
		return spouse;
	}

	public String getaccountno() {
		return accountno;
	}

	public String getarrangeid() {
		return arrangeid;
	}

	public String getlink() {
		return link;
	}

	public void setChildren(String children) {
		this.children = children;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSpouse(String spouse) {
		this.spouse = spouse;
	}

	public void setaccountno(String accountno) {
		this.accountno = accountno;
	}

	public void setarrangeid(String arrangeid) {
		this.arrangeid = arrangeid;
	}

	public void setlink(String link) {
		this.link = link;
	}
}
