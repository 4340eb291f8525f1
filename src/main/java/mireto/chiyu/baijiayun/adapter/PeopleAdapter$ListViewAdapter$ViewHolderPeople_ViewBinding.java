/*
 * Butter Knife binding for PeopleAdapter.ListViewAdapter.ViewHolderPeople: the constructor fills
 * the avatar, name and two badge fields from a user row. findRequiredViewAsType throws when an id
 * is missing or has the wrong type. unbind() nulls those fields and the target.
 */
package mireto.chiyu.baijiayun.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mireto.chiyu.R;
import mireto.chiyu.view.CircleImageView;

public class PeopleAdapter$ListViewAdapter$ViewHolderPeople_ViewBinding<T extends PeopleAdapter.ListViewAdapter.ViewHolderPeople> implements Unbinder {
  protected T target;

  public PeopleAdapter$ListViewAdapter$ViewHolderPeople_ViewBinding(T target, View view) {
    this.target = target;

    target.imageviewPeople = Utils.findRequiredViewAsType(view, R.id.imageview_people, "field 'imageviewPeople'", CircleImageView.class);
    target.tvItemName = Utils.findRequiredViewAsType(view, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    target.textTeacher = Utils.findRequiredViewAsType(view, R.id.text_teacher, "field 'textTeacher'", TextView.class);
    target.textStudent = Utils.findRequiredViewAsType(view, R.id.text_student, "field 'textStudent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind() has already run once, so a repeat call throws instead of
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageviewPeople = null;
    target.tvItemName = null;
    target.textTeacher = null;
    target.textStudent = null;

    this.target = null;
  }
}
