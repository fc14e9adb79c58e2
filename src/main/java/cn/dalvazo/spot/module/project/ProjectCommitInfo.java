package cn.dalvazo.spot.module.project;

/**
 * Snapshot of one row's id, selection flag, city, building and job fields, taken when it is built
 * and sent as an element of the save request's "projects" list.
 */
public class ProjectCommitInfo
{
    public int id;
    public boolean isSelected;
    public int cityId;
    public int houseId;
    public String job;

    public ProjectCommitInfo(ProjectModel projectModel)
    {
        this.id = projectModel.id;
        this.isSelected = projectModel.isSelected;
        this.cityId = projectModel.cityId;
        this.houseId = projectModel.houseId;
        this.job = projectModel.job;
    }
}
