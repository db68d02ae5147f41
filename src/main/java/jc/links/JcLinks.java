/*
 * Swing link list whose fields txt, lst, mLinks, mCategories and WORD_SEPARATOR come from
 * JcLinksFrame. Links are added from the text field and removed by list selection. Each change
 * redraws the list through filter, which keeps the links that contain the text of every selected
 * category checkbox. Ticking a category or confirming the text field runs a case-insensitive
 * search over the field's parts instead, and a double-click opens the link's leading part in the
 * desktop browser.
 */
package jc.links;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JCheckBox;

public class JcLinks extends JcLinksFrame {

	private static final long	serialVersionUID	= 5192719227891743549L;

	public static void main(final String[] args) {
		new JcLinks();
	}

	public JcLinks() {
	}

	@Override
	protected void btnAddLink_Click() {
			final String link = this.txt.getText();
			this.mLinks.add(link);
			refreshLinks();
	}

	@Override
	protected void btnRemoveLink_Click() {
		final List<String> items = this.lst.getSelectedValuesList();
		this.mLinks.removeAll(items);
		refreshLinks();
	}

	@Override
	protected void chk_Click(final JCheckBox source) {
		// split treats WORD_SEPARATOR as a regex and returns an empty array when the text holds
		// only separators, hence the length check. The rebuilt text is the first part, a
		// separator, then each selected category name followed by a separator.
		final String[] words = this.txt.getText().split(WORD_SEPARATOR);
		String out = "";
		if (words.length > 0 )
			out += words[0];

		out += WORD_SEPARATOR;
		for (final JCheckBox c:this.mCategories)
			if (c.isSelected())
				out += c.getText()+WORD_SEPARATOR;
		this.txt.setText(out);
		btnSearchLink_Click(); //trigger search
	}

	protected void refreshLinks(final Object[] pObjects){
		final String[] tmp = new String[pObjects.length];
		// setListData needs a String[]; the copy works because both callers pass arrays built from
		// String lists.
		System.arraycopy(pObjects, 0, tmp, 0, pObjects.length);
		this.lst.setListData(tmp);
		this.lst.validate();
		this.lst.invalidate();
		setTitle("Jc Links: "+pObjects.length+" links");
	}

	@Override
	protected void refreshLinks() {
		refreshLinks( filter().toArray() );
	}

	@Override
	protected void lst_Click(final Object selectedValue) {
		if ( selectedValue instanceof String) { //ensure nullpointer check
			this.txt.setText( (String)selectedValue);
			this.txt.setSelectionStart(0);
			this.txt.setSelectionEnd(0);
		}
	}

	@Override
	protected void lst_DblClick(final Object selectedValue) {
		if (!(selectedValue instanceof String) ) return;
		String text = ((String) selectedValue);
		final int index = text.indexOf(WORD_SEPARATOR);
		// Only the text before the first separator is opened; a separator at position 0 leaves the
		// whole text.
		if (index >0) text = text.substring(0,index);

		try {
			System.out.println("Text = "+text);
			final URI uri = new URI(text);
			Desktop.getDesktop().browse(uri);
		} catch (final URISyntaxException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}

	private LinkedList<String> filter(){
		final LinkedList<String> ret = new LinkedList<>();
		for(final String s:this.mLinks){
			boolean legal = true;
			for (final JCheckBox c:this.mCategories){
				if ( c.isSelected() && !s.contains(c.getText()) ){
					legal = false;
					break;
				}
			}
			if (legal) ret.add(s);
		}
		return ret;
	}
	/**
	 * Initiiert das Suchen nach Links
	 */
	@Override
	protected void btnSearchLink_Click() {
		final LinkedList<String> ret = new LinkedList<>();
		// Example: an empty field splits into one empty string, which every link contains, so all
		// links are shown.
		final String catText = this.txt.getText().toUpperCase();
		final String[] cats = catText.split(WORD_SEPARATOR);

		for(final String link:this.mLinks) {
			final String linkCIS = link.toUpperCase(); // cis: case insensitive search
				boolean legal = true;
				for (final String cat:cats) {
					if ( !linkCIS.contains(cat) ){
						legal = false;
						break;
					}
				}
				if (legal) ret.add(link);
		}
		refreshLinks(ret.toArray());
	}

	@Override
	protected void txt_Action() {
		btnSearchLink_Click();
	}
}
