/*
 * Holds seven string fields for one list entry that has a banner and a description, filled either
 * through the full constructor or through setters. ActorAdapter1 reads the image, the banner
 * image, the name and the description. Values are stored as given, with no checks, and unset
 * fields stay null.
 */
package calsalor.aeroplane.airplanephotoeditor;

public class Actors1 {
	private String name, link, arrangeid, accountno,
			image, bannerimage, description;

	public Actors1() {
	}

	/**
	 * All seven parameters are Strings, so a swapped argument compiles; the order is name, link,
	 * two ids, image, banner image, description.
	 */
	public Actors1(String name, String link, String arrangeid, String accountno,
			String image, String bannerimage, String description) {
		this.name = name;
		this.link = link;
		this.arrangeid = arrangeid;
		this.accountno = accountno;

		this.image = image;
		this.bannerimage = bannerimage;
		this.description = description;
	}

	public String getBannerimage() {
		return bannerimage;
	}

	public String getImage() {
		return image;
	}

	public String getName() {
		return name;
	}

	public String getaccountno() {
		return accountno;
	}

	public String getarrangeid() {
		return arrangeid;
	}
	public String getdescription() {
		return description;
	}
	public String getlink() {
		return link;
	}

	public void setBannerimage(String bannerimage) {
		this.bannerimage = bannerimage;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setaccountno(String accountno) {
		this.accountno = accountno;
	}

	public void setarrangeid(String arrangeid) {
		this.arrangeid = arrangeid;
	}
	public void setdescription(String description) {
		this.description = description;
	}
	public void setlink(String link) {
		this.link = link;
	}


}
