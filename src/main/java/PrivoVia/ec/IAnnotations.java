package PrivoVia.ec;

/**
 * The list of text annotations attached to a project or a step.
 */
public interface IAnnotations {

	public int getCount();

	public String getText(int idx);

	public void Add(String annotation);

	public void Remove(int idx);
}
